/*
 * Shows AppInfo entries in an adapter view, one info_grid_row per position with the entry's icon
 * and name. getView inflates a fresh row on every call and ignores convertView, so no row is
 * reused, and the SuppressLint silences the lint warning about that. GridRowHolder only carries
 * the two views while they are filled.
 */
package com.soldevex.crippd;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.soldevex.model.AppInfo;

import java.util.ArrayList;

/**
 * The share dialog's list of installed messaging apps: an icon and a name each.
 */
public class ProfileGridAdapter extends BaseAdapter{

	private LayoutInflater inflater = null;
	private ArrayList<AppInfo> items;
	private Context context;
	
	public ProfileGridAdapter(ArrayList<AppInfo> items,Context context){
		
		this.items = items;
		this.context = context;
		inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		
	}
	
	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position boxed as an Integer, not the AppInfo at that position; getItemId
		// returns the same number.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	@SuppressLint("ViewHolder")
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new holder on each call, used only to fill this row's two views.
		GridRowHolder holder = new GridRowHolder(this);
		
		View rowView;

		rowView = inflater.inflate(R.layout.info_grid_row, null);
		holder.logo = (ImageView) rowView.findViewById(R.id.appLogo);
		holder.name = (TextView) rowView.findViewById(R.id.appName);

		holder.logo.setImageDrawable(items.get(position).getIcon());
		holder.name.setText(items.get(position).getName());

		return rowView;
	}
	
	

}
