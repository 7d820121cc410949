package com.RalraNo.indodevs;

import android.app.ActionBar;
import android.app.Activity;
import android.os.Bundle;
import android.view.MenuItem;

/**
 * Base of the app's screens. onCreate sets the screen's layout through the {@link #setContentView()}
 * hook and, when the screen enables it, shows the action bar with an up arrow if its parent is
 * reachable. Analytics is a remote service that is not part of this app, so nothing is built on
 * the two analytics hooks.
 */
public abstract class AndromoActivity extends Activity
{
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		this.setContentView();

		ActionBar actionBar = this.getActionBar();
		if (actionBar != null)
		{
			if (this.isToolbarEnabled())
			{
				actionBar.setDisplayHomeAsUpEnabled(this.isParentReachable());
			}
			else
			{
				actionBar.hide();
			}
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		// Up returns to the parent screen, which started this one.
		if (item.getItemId() == android.R.id.home)
		{
			this.finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	protected void setToolbarTitle(int titleResId)
	{
		this.setTitle(titleResId);
	}

	protected abstract void setContentView();

	protected abstract boolean isToolbarEnabled();

	protected abstract boolean isParentReachable();

	protected abstract boolean isDetailActivity();

	protected abstract String getActivityTitleForAnalytics();

	protected abstract String getActivityTypeForAnalytics();

	protected abstract boolean getHandleCustomWindowColor();

	public abstract String[] getParentClassNamesArray();

	/**
	 * Tells whether one of the activity's parent screens exists in the app.
	 */
	public static class ParentChecker
	{
		public static boolean isReachable(AndromoActivity activity, String style)
		{
			for (String className : activity.getParentClassNamesArray())
			{
				try
				{
					Class.forName(className);
					return true;
				}
				catch (ClassNotFoundException e)
				{
				}
			}
			return false;
		}
	}
}
