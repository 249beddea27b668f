/*
 * A four-level cascading address picker for province, city, county and town, built from one
 * ListView and four tab labels. initViews inflates the layout and requests provinces. Each load
 * method shows the spinner and gives ApiRequests a callback; the callback stores the result and
 * calls the matching select method, which sets currentLevel, moves the tab underline and refills
 * the adapter. A row tap reaches setAddress, which records the choice at currentLevel and loads
 * the next level. At level 4 it reports the whole address through AddressCallback. Spinner
 * visibility is the only busy flag that the click handlers check.
 */
package com.melvotec.qujingjia.widget.address;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melvotec.qujingjia.R;
import com.melvotec.qujingjia.api.ApiRequests;
import com.melvotec.qujingjia.model.bean.home.ProvinceModel.JDAdd;
import com.melvotec.qujingjia.model.bean.home.ProvinceModel.JDCity;
import com.melvotec.qujingjia.model.bean.home.ProvinceModel.JDCounty;
import com.melvotec.qujingjia.model.bean.home.ProvinceModel.JDProvince;
import com.melvotec.qujingjia.model.bean.home.ProvinceModel.JDTown;

import java.util.ArrayList;

public class AddressSelector extends RelativeLayout {
	private ListView listView;
	private AddressAdapter adapter;
	private ApiRequests dataRepos;
	/**
	 * Level shown in the list: 1 province, 2 city, 3 county, 4 town. It stays -1 until the first
	 * province list arrives, so setAddress matches no case before then.
	 */
	private int currentLevel = -1;
	private Context context;
	public AddressSelector(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initViews();
	}

	public AddressSelector(Context context) {
		super(context);
		this.context = context;
		initViews();
	}

	/**
	 * These lists are package-private so the callback classes can replace them with each response;
	 * list positions must match the adapter's rows.
	 */
	ArrayList<JDProvince> provinces;
	ArrayList<JDCity> cities;
	ArrayList<JDCounty> counties;
	ArrayList<JDTown> towns;
	private ArrayList<JDAdd> addresses;

	TextView provinceView, cityView, countyView, townView;
	ImageView loadingView;
	View dividerView;
	JDProvince selectedProvince;
	JDCity selectedCity;
	JDCounty selectedCounty;
	private JDTown selectedTown;
	/**
	 * Hint text placed in the tab of the level that has just been loaded.
	 */
	String defaultHint = "请选择";
	AddressCallback callback;

	public void setCallback(AddressCallback callback) {
		this.callback = callback;
	}

	public void initViews() {
		dataRepos = new ApiRequests();

		provinces = new ArrayList<JDProvince>();
		cities = new ArrayList<JDCity>();
		counties = new ArrayList<JDCounty>();
		towns = new ArrayList<JDTown>();

		// Inflation must come before the findViewById calls below, which look inside the inflated
		// layout.
		RelativeLayout.inflate(context, R.layout.address_selector_view, this);
		provinceView = (TextView) findViewById(R.id.tv_selection_province);
		cityView = (TextView) findViewById(R.id.tv_selection_city);
		countyView = (TextView) findViewById(R.id.tv_selection_county);
		townView = (TextView) findViewById(R.id.tv_selection_town);
		loadingView = (ImageView) findViewById(R.id.loading);
		((AnimationDrawable)loadingView.getBackground()).start();
		dividerView = findViewById(R.id.divider);
		listView = (ListView) findViewById(R.id.ll_selector);
		listView.setAdapter(adapter = new AddressAdapter());

		provinceView.setOnClickListener(new ProvinceClickListener(this));
		cityView.setOnClickListener(new CityClickListener(this));
		countyView.setOnClickListener(new CountyClickListener(this));
		townView.setOnClickListener(new TownClickListener(this));

		// Called last because the request needs dataRepos, and its callback needs the views and
		// adapter set up above.
		loadProvinces();
	}

	/**
	 * True from a load call until its callback hides the spinner on success, error or failure.
	 */
	public final boolean isLoading(){
		return loadingView.getVisibility()==View.VISIBLE;
	}

	/**
	 * 切换到选择的类目
	 */
	final void setAddress(int position) {
		// Choosing a level clears the labels of the lower tabs and starts loading the next level.
		// The lower selected objects keep their old values until they are chosen again.
		switch (currentLevel) {
			case 1:
				selectedProvince = provinces.get(position);
				provinceView.setText(selectedProvince.province);
				cityView.setText("");
				countyView.setText("");
				townView.setText("");
				loadCities();
				break;

			case 2:
				selectedCity = cities.get(position);
				cityView.setText(selectedCity.city);
				countyView.setText("");
				townView.setText("");
				loadCounties();
				break;

			case 3:
				selectedCounty = counties.get(position);
				countyView.setText(selectedCounty.county);
				townView.setText("");
				loadTowns();
				break;
			case 4:
				selectedTown = towns.get(position);
				townView.setText(selectedTown.town);
				if(callback!=null){
					// The town is known here, so currentLevel is 4 and both helpers include it.
					callback.onSelected(getFullAddress(),selectedProvince.province,selectedCity.city,selectedCounty.county,selectedTown.town,getFullAddressId());
				}
				break;
		}
	}

	final String getFullAddress(){
		// Names are joined with spaces, and the town is added only at level 4. When TownCallback
		// reports a county with no towns, currentLevel is still 3, so the result is "province city
		// county".
		String address = selectedProvince.province+" "+selectedCity.city+" "+selectedCounty.county;
		if(currentLevel==4){
			address += " "+selectedTown.town;
		}
		return address;
	}

	final String getFullAddressId() {
		// Ids are joined with underscores. For example, province 1, city 2, county 3 gives
		// "1_2_3_0" below level 4, and "1_2_3_4" with town 4 at level 4.
		String address = selectedProvince.id+"_"+selectedCity.id+"_"+selectedCounty.id;
		if(currentLevel==4){
			address += "_"+selectedTown.id;
		}else {
			address += "_0";
		}
		return address;
	}

	private void loadProvinces() {
		loadingView.setVisibility(VISIBLE);
		// Each request gets a new callback bound to this selector. That callback hides the spinner
		// again.
		dataRepos.requestProvinces(new ProvinceCallback(this));
	}

	private void loadCities() {
		loadingView.setVisibility(VISIBLE);
		dataRepos.requestCities(selectedProvince.id, new CityCallback(this));
	}

	private void loadCounties() {
		loadingView.setVisibility(VISIBLE);
		dataRepos.requestCounties(selectedCity.id, new CountyCallback(this));
	}
	private void loadTowns() {
		loadingView.setVisibility(VISIBLE);
		dataRepos.requestTowns(selectedCounty.id, new TownCallback(this));
	}

	/**
	 * 选中的页签
	 */
	private void highlightTab(int type, TextView selectedView) {
		provinceView.setSelected(type == 1);
		cityView.setSelected(type == 2);
		countyView.setSelected(type == 3);
		townView.setSelected(type == 4);
		//进行动画
		int xStart = dividerView.getTag()!=null?(int)dividerView.getTag():0;
		int xOffset = selectedView.getLeft()-dividerView.getLeft();
		TranslateAnimation ta = new TranslateAnimation(TranslateAnimation.ABSOLUTE,xStart,TranslateAnimation.ABSOLUTE,xOffset,
				TranslateAnimation.RELATIVE_TO_SELF,0,TranslateAnimation.RELATIVE_TO_SELF,0);
		ta.setDuration(300);
		// Fill-after keeps the divider drawn at the end position, because its layout position does
		// not change.
		ta.setFillAfter(true);
		// When the slide ends, the listener sets the divider's width to the tab's width and stores
		// the tab's left edge for the next slide.
		ta.setAnimationListener(new DividerAnimationListener(this,selectedView));
		dividerView.startAnimation(ta);
	}

	/**
	 * Shows the names of the current level's items and colors the row whose id equals selectedId
	 * in the brand color.
	 */
	class AddressAdapter extends BaseAdapter {
		private ArrayList<JDAdd> items; // datasource of listview
		private String selectedId; // current selected id

		AddressAdapter() {
			items = new ArrayList<>();
			// "-1" is the id the selector passes when nothing is chosen at the level shown.
			selectedId = "-1";
		}

		public void setData(ArrayList<JDAdd> data, String select) {
			// The given list is kept as is, not copied, and the ListView is told to redraw.
			items = data;
			selectedId = select;
			this.notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public Object getItem(int position) {
			return items.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			JDAdd info = items.get(position);

			if (null == convertView) {
				convertView = View.inflate(context, R.layout.item_address_selector, null);
			}

			TextView name = (TextView) ViewHolder.get(convertView, R.id.address_content);
			// TextUtils.equals also copes with a null id on either side.
			boolean selected = TextUtils.equals(selectedId, info.id);
			name.setTextColor(selected ? getResources().getColor(R.color.pallete_brand_primary) : getResources().getColor(R.color.pallete_text_secondary));
			name.setText(info.name);
			// A new listener is set on every bind so that a recycled row reports its current
			// position rather than its old one.
			convertView.setOnClickListener(new AdapterItemClickListener(AddressSelector.this,position));
			return convertView;
		}


	}
	/**
	 * Each select method switches the level, animates the underline, then rebuilds the adapter
	 * list from that level's stored data.
	 */
	void selectTown(String selectId) {
		currentLevel = 4;
		highlightTab(currentLevel, townView);
		addresses = townsToAdds(towns);
		adapter.setData(addresses, selectId);
	}

	void selectCounty(String selectId) {
		currentLevel = 3;
		highlightTab(currentLevel, countyView);

		addresses = countiesToAdds(counties);
		adapter.setData(addresses, selectId);
	}

	void selectCity(String selectId) {
		currentLevel = 2;
		highlightTab(currentLevel, cityView);
		addresses = citiesToAdds(cities);
		adapter.setData(addresses, selectId);
	}

	void selectProvince(String selectId) {
		currentLevel = 1;
		highlightTab(currentLevel, provinceView);
		addresses = provincesToAdds(provinces);
		adapter.setData(addresses, selectId);
	}

	/**
	 * Each element's jd item is copied in order, so adapter position n matches index n in the
	 * source list, which setAddress relies on.
	 */
	private ArrayList<JDAdd> provincesToAdds(ArrayList<JDProvince> list) {
		ArrayList<JDAdd> temList = new ArrayList<JDAdd>();
		for (JDProvince temp : list) {
			JDAdd mJDAdd = temp.jd;
			temList.add(mJDAdd);
		}
		return temList;
	}
	private ArrayList<JDAdd> citiesToAdds(ArrayList<JDCity> list) {
		ArrayList<JDAdd> temList = new ArrayList<JDAdd>();
		for (JDCity temp : list) {
			JDAdd mJDAdd = temp.jd;
			temList.add(mJDAdd);
		}
		return temList;
	}

	private ArrayList<JDAdd> countiesToAdds(ArrayList<JDCounty> list) {
		ArrayList<JDAdd> temList = new ArrayList<JDAdd>();
		for (JDCounty temp : list) {
			JDAdd jdAdd = temp.jd;
			temList.add(jdAdd);
		}
		return temList;
	}

    private ArrayList<JDAdd> townsToAdds(ArrayList<JDTown> list) {
        ArrayList<JDAdd> temList = new ArrayList<JDAdd>();
        for (JDTown temp : list) {
            JDAdd jdAdd = temp.jd;
            temList.add(jdAdd);
        }
        return temList;
    }
	/**
	 * onSelected gets the space-joined address, each name and the underscore-joined id string; the
	 * town is "" when a county has no towns. onFailure gets the message from any level's error or
	 * failure.
	 */
	public interface AddressCallback{
		void onSelected(String fullAddr,String province,String city,String county,String town,String address_id);
		void onFailure(String errorMessage);

	}

}
