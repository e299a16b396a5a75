/*
 * Collects four marks and a name, checks each mark as it is typed, and computes a cut-off as the
 * sum of the four marks after each is divided by four. Each mark field's watcher moves focus to
 * the next field once three characters are entered, and the last one hands focus to the calculate
 * button with the keyboard hidden. Pressing calculate fills the greeting and result views and a
 * hidden summary view, whose text the share menu item sends. The reset button empties all inputs
 * and outputs and hides the result views again, and the exit menu item asks for confirmation
 * before going to the home screen.
 */
package com.PrineVex.bembbscutoffcalculator;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ShareActionProvider;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class Science extends ActionBarActivity {
	private ShareActionProvider mShareActionProvider;
	ImageButton but1;
	private EditText e1, e2, e3, e4, e5;
	private Button button;
	private TextView t4, t5, t10, t12, t15;
	/**
	 * Every mark watcher compares the raw, untrimmed text length with this value, so only
	 * three-character entries such as "185" trigger validation and auto-advance; a two-digit mark
	 * like "95" leaves focus where it is.
	 */
	private int size = 3;
	private int siz = 20;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.science);

		AdView adView = (AdView) findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
		// e1 to e4 take the four marks in the order the summary lists them, and e5 holds the name
		// used in the greetings.
		e1 = (EditText) findViewById(R.id.EditText2);
		e2 = (EditText) findViewById(R.id.EditText3);
		e3 = (EditText) findViewById(R.id.EditText4);
		e4 = (EditText) findViewById(R.id.EditText5);
		e5 = (EditText) findViewById(R.id.editText1);
		button = (Button) findViewById(R.id.button1);
		but1 = (ImageButton) findViewById(R.id.imageButton1);
		t4 = (TextView) findViewById(R.id.textView4);
		t5 = (TextView) findViewById(R.id.textView5);
		t10 = (TextView) findViewById(R.id.textView10);
		t15 = (TextView) findViewById(R.id.textView15);
		t12 = (TextView) findViewById(R.id.textView12);

		// These views start hidden; t12 and t15 are shown only after a successful calculation,
		// while t10 stays hidden and serves as the share text.
		t12.setVisibility(View.GONE);
		t15.setVisibility(View.GONE);
		t10.setVisibility(View.GONE);

		// Focus starts on the name field e5, which has no watcher, so the user moves on to the
		// marks by hand.
		e5.setFocusable(true);
		e5.requestFocus();


		e1.addTextChangedListener(new TextWatcher() {
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Parsing runs before the length check, so empty or non-numeric text throws and
				// the empty catch ignores it; this also covers the nested callback fired when the
				// field is cleared below.
				try {
					String str = e1.getText().toString().trim();
					double value = Double.parseDouble(str);

					double maxVal = 200;

					// For example, "250" has length 3 and exceeds 200, so a toast appears and the
					// field is emptied, while "185" passes and focus moves to e2.
					if (e1.getText().toString().length() == size)// size as per your requirement
					{
						if (value <= maxVal) {
							// requesting the focus to your next edit text here
							e2.requestFocus();
						} else {
							// setting toast for wrong value
							Toast.makeText(getApplicationContext(),
									"Please Enter your Mark 0 to 200 only",
									Toast.LENGTH_SHORT).show();
							e1.setText("");
							e1.requestFocus();
						}
					}
				} catch (Exception e) {
				}
			}

			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			// Runs after onTextChanged and advances on length alone without checking the value;
			// once an out-of-range entry has been cleared the length is 0, so focus stays on e1.
			public void afterTextChanged(Editable s) {
				if (e1.getText().toString().length() == size)// size as per your requirement
				{
					e2.requestFocus();
				}

			}
		});

		// Same rules as the e1 watcher, advancing to e3 on a valid three-character mark.
		e2.addTextChangedListener(new TextWatcher() {
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				try {
					String str2 = e2.getText().toString().trim();
					double value2 = Double.parseDouble(str2);
					double maxVal2 = 200;

					if (e2.getText().toString().length() == size)// size as per your requirement
					{
						if (value2 <= maxVal2) {
							// requesting the focus to your next edit text here
							e3.requestFocus();
						} else {
							// setting toast for wrong value
							Toast.makeText(getApplicationContext(),
									"Please Enter your Mark 0 to 200 only",
									Toast.LENGTH_SHORT).show();
							e2.setText("");
							e2.requestFocus();
						}
					}
				} catch (Exception e) {
				}
			}

			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			public void afterTextChanged(Editable s) {
				if (e2.getText().toString().length() == size)// size as per your requirement
				{
					e3.requestFocus();
				}

			}
		});
		// Same rules again, advancing to e4.
		e3.addTextChangedListener(new TextWatcher() {
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				try {
					String str3 = e3.getText().toString().trim();
					double value3 = Double.parseDouble(str3);

					double maxVal3 = 200;

					if (e3.getText().toString().length() == size)// size as per your requirement
					{
						if (value3 <= maxVal3) {
							// requesting the focus to your next edit text here
							e4.requestFocus();
						} else {
							// setting toast for wrong value
							Toast.makeText(getApplicationContext(),
									"Please Enter your Mark 0 to 200 only",
									Toast.LENGTH_SHORT).show();
							e3.setText("");
							e3.requestFocus();
						}
					}
				} catch (Exception e) {
				}
			}

			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			public void afterTextChanged(Editable s) {
				if (e3.getText().toString().length() == size)// size as per your requirement
				{
					e4.requestFocus();
				}

			}
		});

		// For the last mark field, a valid three-character mark closes the soft keyboard and gives
		// focus to the calculate button instead of moving to another field.
		e4.addTextChangedListener(new TextWatcher() {
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				try {
					String str = e4.getText().toString().trim();
					double value = Double.parseDouble(str);

					double maxVal = 200;

					if (e4.getText().toString().length() == size)// size as per your requirement
					{
						if (value <= maxVal) {
							InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
							imm.hideSoftInputFromWindow(e4.getWindowToken(), 0);
							button.requestFocus();

						} else {
							// setting toast for wrong value
							Toast.makeText(getApplicationContext(),
									"Please Enter your Mark 0 to 200 only",
									Toast.LENGTH_SHORT).show();
							e4.setText("");
							e4.requestFocus();
						}
					}
				} catch (Exception e) {
				}
			}

			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			// Unlike the other fields, this callback repeats the full range check from
			// onTextChanged, so the keyboard is hidden and focus moved a second time for the same
			// edit.
			public void afterTextChanged(Editable s) {
				try {

					String str4 = e4.getText().toString().trim();
					double value4 = Double.parseDouble(str4);

					double maxVal4 = 200;
					if (e4.getText().toString().length() == size)// size as per your requirement
					{
						if (value4 <= maxVal4) {
							InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
							imm.hideSoftInputFromWindow(e4.getWindowToken(), 0);
							button.requestFocus();

						} else {
							// setting toast for wrong value
							Toast.makeText(getApplicationContext(),
									"Please Enter your Mark 0 to 200 only",
									Toast.LENGTH_SHORT).show();
							e4.setText("");
							e4.requestFocus();
						}
					}
				} catch (Exception e) {
				}

			}

		});

		// Empties all inputs and outputs and returns focus to the name field; t10 is emptied too,
		// so sharing after a reset sends an empty text.
		but1.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				try {
					e1.setText("");
					e2.setText("");
					e3.setText("");
					e4.setText("");

					e5.setText("");
					t4.setText("");
					t5.setText("");
					t10.setText("");
					e5.requestFocus();
					t12.setVisibility(View.GONE);
					t15.setVisibility(View.GONE);
				} catch (Exception e) {

				}
			}
		});

		button.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				try {
					// The trimmed values are checked for emptiness, so a field holding only spaces
					// counts as empty and shows the all-fields toast instead of calculating.
					String mark1 = e1.getText().toString().trim();
					String mark2 = e2.getText().toString().trim();
					String mark3 = e3.getText().toString().trim();
					String mark4 = e4.getText().toString().trim();

					// Check for empty fields
					if ( mark1.equals("")||mark2.equals("")||mark3.equals("")|| mark4.equals(""))
					{
						Toast.makeText(getApplicationContext(),
								"Please Enter your Mark All Fields",
								Toast.LENGTH_SHORT).show();
					}

					else {
						// Text such as "." passes the empty check but fails here, landing in the
						// catch below with the 0 to 200 toast.
						double value1 = Double.parseDouble(mark1);
						double value2 = Double.parseDouble(mark2);
						double value3 = Double.parseDouble(mark3);
						double value4 = Double.parseDouble(mark4);

						// Each mark contributes a quarter, so four marks of 200 give the maximum
						// of 200; for 180, 190, 170 and 160 the sum is 45 + 47.5 + 42.5 + 40 =
						// 175.0.
						double quarter1 = value1 / 4;
						double quarter2 = value2 / 4;
						double quarter3 = value3 / 4;
						double quarter4 = value4 / 4;

						double sum = quarter1 + quarter2 + quarter3 + quarter4;

						// String.valueOf on a double always keeps a decimal part, so a whole
						// result shows as "175.0".
						String result1 = String.valueOf(sum);
						String name = e5.getText().toString();

						t4.setText("Hi " + name);
						t5.setText("Your MBBS Cut of is : " + result1);

						// This summary is built only for sharing; the next line keeps its view
						// hidden, and the share item reads it back through t10.getText().
						t10.setText("Hi " + name + " your " + "\n" + "Physics = " + mark1 + "\n"
								+ "Chemistry = " + mark2 + "\n"
								+ "Botony = "+mark3 + "\n" + "Zoology = " + mark4
								+ "\n" + "Your MBBS Cut of is : " + result1);
						t10.setVisibility(View.GONE);
						t12.setVisibility(View.VISIBLE);
						t15.setVisibility(View.VISIBLE);

						t4.requestFocus();
					}
				} catch (Exception e) {
					Toast.makeText(getApplicationContext(),
							"Please Enter your Mark 0 to 200 only",
							Toast.LENGTH_SHORT).show();
				}

			}
		});
	}

	/**
	 * Returning true makes the inflated menu appear in the action bar.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.science, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		int id = item.getItemId();

		// Exit asks for confirmation first; only the YES button leaves the activity, and NO just
		// dismisses the dialog.
		if (id == R.id.exit) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("Confirm");
			builder.setMessage("Are You Sure, Do You Want To Exit?");

			builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {

					// The home-category intent brings up the launcher, and finish() then closes
					// this activity.
					Intent i = new Intent(Intent.ACTION_MAIN);
					i.addCategory(Intent.CATEGORY_HOME);
					i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(i);

					finish();
				}
			});

			builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			});
			AlertDialog alert = builder.create();
			alert.show();
		}

		// Sends the hidden summary as plain text with a fixed subject through the system chooser;
		// after a reset that text is empty.
		if (id == R.id.share_item) {
			  Intent shareIntent = new  Intent (Intent.ACTION_SEND);
			  shareIntent.setType ("text/plain");
			  shareIntent.putExtra(Intent.EXTRA_TEXT, t10.getText().toString());
			  shareIntent.putExtra(Intent.EXTRA_SUBJECT, "BE/MBBS CUT OFF");
			  startActivity(Intent.createChooser(shareIntent, "Share..."));	
		}

		// Both handled items still fall through to the superclass, whose result is returned for
		// them as well.
		return super.onOptionsItemSelected(item);
	}

}
