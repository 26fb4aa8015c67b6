/*
 * Shows two pages, unpublished and published gifts, in a ViewPager that is switched from a radio
 * group. Checking a radio button moves the pager to a page: the first button to page 0, the second
 * to page 1. A page-change listener built with this activity is attached to the pager. initData
 * sets up the title, the pager and the tab indicator, then checks the first button.
 */
package com.ixsarex.kanfangshenqi.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.ixsarex.kanfangshenqi.BaseFragmentActivity;
import com.ixsarex.kanfangshenqi.R;
import com.ixsarex.kanfangshenqi.fragment.PublishedFragment;
import com.ixsarex.kanfangshenqi.fragment.UnPublishFragment;
import com.ixsarex.kanfangshenqi.view.TransLateView;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

public class PublishGiftActivity extends BaseFragmentActivity
{

	@ViewInject(R.id.transLateView)
	TransLateView transLateView;

	@ViewInject(R.id.radioUnPublish)
	RadioButton radioUnPublish;

	@ViewInject(R.id.radioPublished)
	RadioButton radioPublished;

	@ViewInject(R.id.viewPager)
	private ViewPager viewPager;

	UnPublishFragment unpublishedFragment;
	PublishedFragment publishedFragment;

	/**
	 * A checked id that matches neither button leaves the pager on its current page.
	 */
	@Event(value = R.id.radioGroup, type = RadioGroup.OnCheckedChangeListener.class)
	private void onCheckChangedEvent(RadioGroup radioGroup, int checkedId)
	{
		switch (checkedId)
		{
		case R.id.radioUnPublish:
			viewPager.setCurrentItem(0);

			break;
		case R.id.radioPublished:
			viewPager.setCurrentItem(1);
			break;
		}
	}
	@Override
	public void onControlClick()
	{
		
	}

	@Override
	public void initData()
	{
		setTitleText(R.string.title_publish_gift);
		setLeftText(R.string.user);
		setTitleCutLineVisible(false);
		
		
		viewPager.setOffscreenPageLimit(0);
		// The adapter receives this activity and the support fragment manager, so the pages it
		// supplies are fragments managed by this activity.
		viewPager.setAdapter(new PublishGiftPagerAdapter(this, getSupportFragmentManager()));
		viewPager.setOnPageChangeListener(new PublishGiftPageChangeListener(this));
		
		transLateView.setTabWidth(radioUnPublish.getWidth());
		transLateView.setPadding(getResources().getDimension(R.dimen.margin_normal));
		
		// This comes after setAdapter because checking the button fires the radio group's change
		// event, which calls setCurrentItem(0). The pager must already have its pages when that
		// happens.
		radioUnPublish.setChecked(true);
	}

	@Override
	public String getRequestTag()
	{
		return PublishGiftActivity.class.getSimpleName();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		addContentLayout(R.layout.activity_publish_gift);
	}

}
