/*
 * Shows a table of stored results for one board size, picked from a spinner. onCreate converts the
 * screen size to dp, reads the saved size string from preferences and fills the spinner with the
 * size list for that screen tier. The spinner's selection callback turns the chosen position back
 * into rows and columns and loads that size's rows from DatabaseAccessor into the shared items
 * list. The inner adapter reads items directly, so replacing the list and calling
 * notifyDataSetChanged redraws the table. The same four dp tiers appear in sizeSpinnerOperation
 * and onItemSelected and must stay in step with the string-array resources each one loads.
 */
package com.melvolio.logomatch;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.db.DatabaseAccessor;

import java.util.ArrayList;
import java.util.List;

public class ScoreActivity extends Activity implements AdapterView.OnItemSelectedListener {
	private ListView listView;
	private Typeface font;
	private TextView nameView, turnsView, selectionView;
	private Spinner sizeSpinner;
	/**
	 * Current board size, first parsed from the saved preference and then replaced by each spinner
	 * choice.
	 */
	private int row, col;
	/**
	 * Spinner position to preselect; it stays 0 when the saved size matches no entry of the tier's
	 * list.
	 */
	private int selectionIndex = 0;
	private EfficientAdapter adapter;
	private SharedPreferences prefs;
	/**
	 * One String[] per result row, with index 0 shown as the name and index 1 as the turns text;
	 * the adapter reads this field on every call.
	 */
	private List<String[]> items;
	/**
	 * Screen size in dp once onCreate has divided the pixel values by density.
	 */
	private int width, height;
	private float density;
	private boolean isEasyGame;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_score_screen);
		// getWidth and getHeight return pixels; dividing by density gives dp, so 480x800 px at
		// density 1.5 becomes 320x533 dp.
		width = getWindowManager().getDefaultDisplay().getWidth();
		height = getWindowManager().getDefaultDisplay().getHeight();
		density = getResources().getDisplayMetrics().density;

		/**
		 * Translate to dp from px units
		 */
		width = (int) (width / density);
		height = (int) (height / density);

		/**
		 * Set Font Type
		 */
		font = Typeface.createFromAsset(this.getAssets(),
				"Comfortaa_Regular.ttf");

		/**
		 * Find view by id
		 */
		nameView = (TextView) findViewById(R.id.nameView);
		turnsView = (TextView) findViewById(R.id.turnsView);
		selectionView = (TextView) findViewById(R.id.selectionView);

		/**
		 * Set font for the textviews.
		 */
		nameView.setTypeface(font);
		turnsView.setTypeface(font);
		selectionView.setTypeface(font);

		listView = (ListView) findViewById(R.id.listView);
		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		String sizes;
		// The default applies only when no size is saved yet; for example 320x533 dp falls in the
		// first branch and gives "4,4", while 600x960 dp fails both checks (960 is not below 900)
		// and gives "8,8".
		if (height < 700 && width < 540) {
			sizes = prefs.getString(SettingPrefs.QUIZ_SIZE, "4,4");
		} else if (height < 900 && width < 620) {
			sizes = prefs.getString(SettingPrefs.QUIZ_SIZE, "6,6");
		} else {
			sizes = prefs.getString(SettingPrefs.QUIZ_SIZE, "8,8");
		}
		// The stored value must be "rows,cols"; a value without a comma or with non-digit parts
		// throws here and stops onCreate.
		String[] rowCols = sizes.split(",");
		row = Integer.parseInt(rowCols[0]);
		col = Integer.parseInt(rowCols[1]);
		
		/**
		 * Set up spinner
		 */
		sizeSpinnerOperation();
		adapter = new EfficientAdapter(this);
		// items must be non-null before the list view asks the adapter for its count; the list
		// stays empty until the spinner callback loads rows.
		items = new ArrayList<String[]>();
		/**
		 * Adapter and to set it in the ListView
		 */

		listView.setAdapter(adapter);

	}
	
	/**
	 * Chooses the size array for the screen tier, finds the position of the current row and col in
	 * it, then installs the adapter and listener. Positions must match the order of each
	 * string-array resource and the switch in onItemSelected; for example on the medium tier a
	 * saved "5,6" gives position 4.
	 */
	private void sizeSpinnerOperation() {
		sizeSpinner = (Spinner) findViewById(R.id.sizeSpinner);
			ArrayAdapter<CharSequence> adap;
			// The smallest tier offers only the 4x4 entry.
			if (height < 580 && width < 420) {
				adap = ArrayAdapter.createFromResource(this,R.array.array_game_size, android.R.layout.simple_spinner_item);
				if (row == 4 && col == 4) {
					selectionIndex = 0;
				}
				

			} else if (height < 700 && width < 540) {
				 adap = ArrayAdapter.createFromResource(this, R.array.array_game_size_small,
                 android.R.layout.simple_spinner_item);

				if (row == 4 && col == 4) {
					selectionIndex = 0;
				} else if (row == 4 && col == 5) {
					selectionIndex = 1;
				} else if (row == 5 && col == 4) {
					selectionIndex = 2;
				}
				

			} else if (height < 900 && width < 620) {
				 adap = ArrayAdapter.createFromResource(this, R.array.array_game_size_medium,
                 android.R.layout.simple_spinner_item);

				if (row == 4 && col == 4) {
					selectionIndex = 0;
				} else if (row == 4 && col == 5) {
					selectionIndex = 1;
				} else if (row == 4 && col == 6) {
					selectionIndex = 2;
				} else if (row == 5 && col == 4) {
					selectionIndex = 3;
				} else if (row == 5 && col == 6) {
					selectionIndex = 4;
				} else if (row == 6 && col == 4) {
					selectionIndex = 5;
				} else if (row == 6 && col == 5) {
					selectionIndex = 6;
				} else if (row == 6 && col == 6) {
					selectionIndex = 7;
				}
				

		}else {
			 adap = ArrayAdapter.createFromResource(this, R.array.array_game_size_large,
                 android.R.layout.simple_spinner_item);

			if (row == 4 && col == 4) {
				selectionIndex = 0;
			} else if (row == 4 && col == 5) {
				selectionIndex = 1;
			} else if (row == 4 && col == 6) {
				selectionIndex = 2;
			} else if (row == 4 && col == 7) {
				selectionIndex = 3;
				
			} else if (row == 4 && col == 8) {
				selectionIndex = 4;
				
			} else if (row == 5 && col == 4) {
				selectionIndex = 5;
				
			} else if (row == 5 && col == 6) {
				selectionIndex = 6;
				
			} else if (row == 5 && col == 8) {
				selectionIndex = 7;
			} else if (row == 6 && col == 4) {
				selectionIndex = 8;
			} else if (row == 6 && col == 5) {
				selectionIndex = 9;
			} else if (row == 6 && col == 6) {
				selectionIndex = 10;
			} else if (row == 6 && col == 7) {
				selectionIndex = 11;
			} else if (row == 6 && col == 8) {
				selectionIndex = 12;
			} else if (row == 7 && col == 4) {
				selectionIndex = 13;
			} else if (row == 7 && col == 6) {
				selectionIndex = 14;
			} else if (row == 7 && col == 8) {
				selectionIndex = 15;
			} else if (row == 8 && col == 4) {
				selectionIndex = 16;
			} else if (row == 8 && col == 5) {
				selectionIndex = 17;
			} else if (row == 8 && col == 6) {
				selectionIndex = 18;
			} else if (row == 8 && col == 7) {
				selectionIndex = 19;
			}else if (row == 8 && col == 8) {
				selectionIndex = 20;
			}
			

		}
		adap.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		sizeSpinner.setAdapter(adap);
		// The spinner reports its initial selection to the listener once it is laid out, and that
		// callback is what loads the first list of results.
		sizeSpinner.setSelection(selectionIndex);
		sizeSpinner.setOnItemSelectedListener(this);
	}

	/**
	 * The parameters shadow the fields; the list reference is replaced rather than filled, and the
	 * notify call makes the adapter read the new one.
	 */
	private void setListItem(int row, int col) {
			items = DatabaseAccessor.getTriesList(row, col);
			adapter.notifyDataSetChanged();
	}

	/**
	 * The Class EfficientAdapter is used for list view custom adapters for
	 * fastest scrolling.
	 */
	public class EfficientAdapter extends BaseAdapter {
		private LayoutInflater mInflater;
		private Context context;

		/**
		 * Instantiates a new efficient adapter.
		 * 
		 * @param context
		 *            the context
		 */
		public EfficientAdapter(Context context) {
			// Cache the LayoutInflate to avoid asking for a new one each time.
			mInflater = LayoutInflater.from(context);
			this.context = context;
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see android.widget.Adapter#getCount()
		 */
		@Override
		public int getCount() {
			// Counts whatever list items currently points to, so a list replaced by setListItem
			// shows after the notify call.
			return items.size();
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see android.widget.Adapter#getItem(int)
		 */
		@Override
		public Object getItem(int position) {
			return items.get(position);
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see android.widget.Adapter#getItemId(int)
		 */
		@Override
		public long getItemId(int position) {
			// Every row reports id 0, so item ids carry no meaning in this list.
			return 0;
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see android.widget.Adapter#getView(int, android.view.View,
		 * android.view.ViewGroup) this method are used to call data for every
		 * rows.
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			// A ViewHolder keeps references to children views to avoid
			// unneccessary calls
			// to findViewById() on each row.
			ViewHolder holder;

			// When convertView is not null, we can reuse it directly, there is
			// no
			// need to re-inflate it. We only inflate a new View when the
			// convert View
			// is null.
			if (convertView == null) {
				convertView = mInflater.inflate(
						R.layout.layout_score_list_content, null);
				// Creates a ViewHolder and store references to the two children
				// view
				// We want to keep.
				holder = new ViewHolder();

				holder.turnsView = (TextView) convertView
						.findViewById(R.id.turnsView);
				holder.nameView = (TextView) convertView
						.findViewById(R.id.nameView);
				convertView.setTag(holder);
			} else {
				// Get the ViewHolder back to get fast access to the children
				// view
				// objects.
				holder = (ViewHolder) convertView.getTag();
			}
			

			// Bind item data with widget and set the data.
			holder.nameView.setText(items.get(position)[0]);
			// Each row array needs at least two elements, name first and turns second.
			holder.turnsView.setText(items.get(position)[1]);
			// The typeface is set on every bind, so recycled rows keep it too.
			holder.nameView.setTypeface(font);
			holder.turnsView.setTypeface(font);
			return convertView;
		}

		/**
		 * The Class ViewHolder to save what UI id need to change.
		 */
		class ViewHolder {
			TextView turnsView, nameView;
		}

	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {

		// Only the size spinner is handled; any other view id is ignored.
		switch (parent.getId()) {
		case R.id.sizeSpinner:
				// Each switch mirrors the tier branches of sizeSpinnerOperation; a position
				// outside the known cases leaves row and col unchanged. For example on the large
				// tier position 7 gives 5 rows and 8 columns.
				if (height < 580 && width < 420) {
					switch (position) {
					case 0:
						row = 4;
						col = 4;
						break;
					default:
						break;
					}
					

				} else if (height < 700 && width < 540) {
					switch (position) {
					case 0:
						row = 4;
						col = 4;
						break;
					case 1:
						row = 4;
						col = 5;
						break;
					case 2:
						row = 5;
						col = 4;
						break;
					default:
						break;
					}
					

				} else if (height < 900 && width < 620) {
					switch (position) {
					case 0:
						row = 4;
						col = 4;
						break;
					case 1:
						row = 4;
						col = 5;
						break;
					case 2:
						row = 4;
						col = 6;
						break;
					case 3:
						row = 5;
						col = 4;
						break;
					case 4:
						row = 5;
						col = 6;
						break;
					case 5:
						row = 6;
						col = 4;
						break;
					case 6:
						row = 6;
						col = 5;
						break;
					case 7:
						row = 6;
						col = 6;
						break;
					default:
						break;
					}
					

				} else {
					switch (position) {
					case 0:
						row = 4;
						col = 4;
						break;
					case 1:
						row = 4;
						col = 5;
						break;
					case 2:
						row = 4;
						col = 6;
						break;
					case 3:
						row = 4;
						col = 7;
						break;
					case 4:
						row = 4;
						col = 8;
						break;
					case 5:
						row = 5;
						col = 4;
						break;
					case 6:
						row = 5;
						col = 6;
						break;
					case 7:
						row = 5;
						col = 8;
						break;
					case 8:
						row = 6;
						col = 4;
						break;
					case 9:
						row = 6;
						col = 5;
						break;
					case 10:
						row = 6;
						col = 6;
						break;
					case 11:
						row = 6;
						col = 7;
						break;
					case 12:
						row = 6;
						col = 8;
						break;
					case 13:
						row = 7;
						col = 4;
						break;
					case 14:
						row = 7;
						col = 6;
						break;
					case 15:
						row = 7;
						col = 8;
						break;
					case 16:
						row = 8;
						col = 4;
						break;
					case 17:
						row = 8;
						col = 5;
						break;
					case 18:
						row = 8;
						col = 6;
						break;
					case 19:
						row = 8;
						col = 7;
						break;
					case 20:
						row = 8;
						col = 8;
						break;
					default:
						break;
					}
					

				}

			// Reloads the results for the resulting size on every selection report, including the
			// first one after layout.
			setListItem(row, col);
			break;

		default:
			break;
		}

	}

	/**
	 * Nothing to do; the list keeps its last contents.
	 */
	@Override
	public void onNothingSelected(AdapterView<?> parent) {

	}
	
	

}
