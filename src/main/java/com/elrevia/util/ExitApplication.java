/*
 * Keeps a process-wide list of activities so they can all be closed together: screens register
 * through addActivity on the shared getInstance object, and exitAll calls finish on each one in
 * the order they were added.
 */
package com.elrevia.util;

import android.app.Activity;
import android.app.Application;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class ExitApplication extends Application
{
	private List activities = new LinkedList(); // 管理所有activity
	private static ExitApplication instance;

	private ExitApplication()
	{}

	public static ExitApplication getInstance()
	{
		// The instance is created on the first call and returned on every later call.
		if ( instance == null )
		{
			instance = new ExitApplication();
		}
		return instance;
	}

	/**
	 * 管理所有activity
	 * 
	 * @param activity
	 */
	public void addActivity( Activity activity )
	{
		// The list holds a reference to each added activity, duplicates included, and exitAll
		// leaves the list as it is.
		activities.add( activity );
	}

	/**
	 * 退出所有activity
	 */
	public void exitAll()
	{
		Iterator iter = activities.iterator();
		while ( iter.hasNext() )
		{
			Activity activity = (Activity)iter.next();
			// 执行销毁，不需要确认是否已销毁。
			activity.finish();
		}
	}
}
