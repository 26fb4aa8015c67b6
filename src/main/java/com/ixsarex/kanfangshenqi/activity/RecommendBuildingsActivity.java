/*
 * Lets the user browse recommended buildings through four tabs: synthesize, area, price and
 * feature. Each tab has its own BuildingConditionFragment. The fragment is created the first time
 * its tab is selected, using that tab's search type and the building read from the launch intent,
 * and is reused after that. Selecting a tab runs one fragment transaction that adds the fragment
 * if needed, hides the others and shows the chosen one. It also hides the chosen tab's cut line.
 * If the intent carries no building, initData finishes the activity before any tab is built.
 */
package com.ixsarex.kanfangshenqi.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.RadioGroup;

import com.ixsarex.kanfangshenqi.BaseFragmentActivity;
import com.ixsarex.kanfangshenqi.R;
import com.ixsarex.kanfangshenqi.fragment.BuildingConditionFragment;
import com.ixsarex.kanfangshenqi.model.BuildingDetailInfo;
import com.ixsarex.kanfangshenqi.share.SearchType;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

public class RecommendBuildingsActivity extends BaseFragmentActivity
{// 猜你喜欢

	@ViewInject(R.id.cutLineSynthesize)
	private View synthesizeCutLine;

	@ViewInject(R.id.cutLineArea)
	private View areaCutLine;

	@ViewInject(R.id.cutLinePrice)
	private View priceCutLine;

	@ViewInject(R.id.cutLineFeature)
	private View featureCutLine;

	/**
	 * Each of these stays null until its tab is first selected. After that it is kept and shown
	 * again rather than recreated.
	 */
	private BuildingConditionFragment synthesizeFragment, areaFragment, priceFragment, featureFragment;
	
	private BuildingDetailInfo buildingInfo;
	
	private void hideFragments(FragmentTransaction transaction)
	{
		// This queues every added fragment for hiding, including the one about to be shown. The
		// caller queues show afterwards, and in a transaction the later operation wins.
		if (synthesizeFragment != null && synthesizeFragment.isAdded())
		{
			transaction.hide(synthesizeFragment);
		}
		if (areaFragment != null && areaFragment.isAdded())
		{
			transaction.hide(areaFragment);
		}
		if (priceFragment != null && priceFragment.isAdded())
		{
			transaction.hide(priceFragment);
		}
		if (featureFragment != null && featureFragment.isAdded())
		{
			transaction.hide(featureFragment);
		}
	}
	
	private void resetCutLines()
	{
		synthesizeCutLine.setVisibility(View.VISIBLE);
		areaCutLine.setVisibility(View.VISIBLE);
		priceCutLine.setVisibility(View.VISIBLE);
		featureCutLine.setVisibility(View.VISIBLE);
	}

	@Event(value = R.id.radioGroup, type = RadioGroup.OnCheckedChangeListener.class)
	private void onCheckedChangedEvent(RadioGroup radioGroup, int checkedId)
	{
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		BuildingConditionFragment showFragment = null;
		
		// All four lines are made visible first, so only the line of the tab chosen below ends up
		// invisible. For example, moving from area to price makes area's line visible again and
		// hides price's.
		resetCutLines();
		
		switch (checkedId)
		{
		case R.id.radioBtnSynthesize:
			if (synthesizeFragment == null)
			{
				synthesizeFragment = new BuildingConditionFragment(SearchType.SYNTHESIZE, buildingInfo);
			}
			// The isAdded check stops the same fragment from being added to frameLayout a second
			// time when its tab is picked again.
			if (!synthesizeFragment.isAdded())
			{
				transaction.add(R.id.frameLayout, synthesizeFragment);
			}
			showFragment = synthesizeFragment;
			synthesizeCutLine.setVisibility(View.INVISIBLE);
			break;
		case R.id.radioBtnArea:
			if (areaFragment == null)
			{
				areaFragment = new BuildingConditionFragment(SearchType.AREA, buildingInfo);
			}
			if (!areaFragment.isAdded())
			{
				transaction.add(R.id.frameLayout, areaFragment);
			}
			showFragment = areaFragment;
			areaCutLine.setVisibility(View.INVISIBLE);
			break;
		case R.id.radioBtnPrice:
			if (priceFragment == null)
			{
				priceFragment = new BuildingConditionFragment(SearchType.PRICE, buildingInfo);
			}
			if (!priceFragment.isAdded())
			{
				transaction.add(R.id.frameLayout, priceFragment);
			}
			showFragment = priceFragment;
			priceCutLine.setVisibility(View.INVISIBLE);
			break;
		case R.id.radioBtnFeature:
			if (featureFragment == null)
			{
				featureFragment = new BuildingConditionFragment(SearchType.FEATURE, buildingInfo);
			}
			if (!featureFragment.isAdded())
			{
				transaction.add(R.id.frameLayout, featureFragment);
			}
			showFragment = featureFragment;
			featureCutLine.setVisibility(View.INVISIBLE);
			break;
		}
		
		hideFragments(transaction);
		transaction.show(showFragment);
		transaction.commit();
		
	}

	@Override
	public void onControlClick()
	{

	}

	@Override
	public void initData()
	{
		setTitleText("猜你喜欢");
		
		// The building is looked up under the key "BuildingDetailInfo", the simple name of its
		// class.
		buildingInfo = (BuildingDetailInfo) getIntent().getSerializableExtra(BuildingDetailInfo.class.getSimpleName());
		if(buildingInfo == null)
		{
			finish();
			return;
		}
		
		// This calls the handler directly with a null group, which the handler never reads, so the
		// synthesize fragment is shown when the activity starts.
		onCheckedChangedEvent(null, R.id.radioBtnSynthesize);
	}

	@Override
	public String getRequestTag()
	{
		return RecommendBuildingsActivity.class.getSimpleName();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		addContentLayout(R.layout.activity_recommend_buildings);
	}

}
