/*
 * Binds a list of notification records to rows of a list view. getView inflates a row only when no
 * recycled row is given, keeps the row's child views in a ViewHolder stored as the row's tag, and
 * then fills in subject, message, date, background and icon from the record that getItem returns.
 * The adapter keeps the list reference passed to its constructor, so it shows whatever that list
 * holds.
 */
package com.syvivel.dimecuba.features.notifications;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.syvivel.dimecuba.R;
import com.syvivel.dimecuba.core.room.model.NotificationVO;

import java.util.ArrayList;

public class NotificationAdapter extends BaseAdapter
{


	private ArrayList<NotificationVO> mItems;
	private Context mContext;

	public NotificationAdapter(Context context, ArrayList<NotificationVO> itens)
	{
		mContext = context;
		mItems = itens;
	}

	public int getCount()
	{
		// A null list counts as empty, so the list view shows no rows instead of failing.
		if (mItems != null)
		{
			return mItems.size();
		}
		else
			return 0;
	}

	@Override
	public long getItemId(int position)
	{
		// The position doubles as the id, so an id matches a record only while the list order
		// stays the same.
		return position;
	}

	public NotificationVO getItem(int position)
	{
		// getItem returns null for a null list or an out-of-range position, and getView then skips
		// binding that row.
		if (mItems != null && position>=0 && position < mItems.size())
			return mItems.get(position);
		else
			return null;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent)
	{
		ViewHolder holder;
		// A recycled row already carries its ViewHolder in its tag, so the findViewById lookups
		// run only once per inflated row.
		if (convertView == null)
		{
			// Passing parent with attachToRoot false gives the row layout params from the parent
			// while leaving the list view to add the row itself.
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_notification, parent, false);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		}
		else
			holder = (ViewHolder) convertView.getTag();

		NotificationVO itemview = getItem(position);
		
		if (itemview != null)
		{
			// Null text is replaced with an empty string so a recycled row does not keep the
			// previous record's text.
			if (itemview.getSubject() != null)
				holder.tv_subject.setText(itemview.getSubject());
			else
				holder.tv_subject.setText("");

			if (itemview.getMessage() != null)
				holder.tv_message.setText(itemview.getMessage() );
			else
				holder.tv_message.setText("");

			// A timestamp of zero or below shows no date.
			if (itemview.getTimestamp() >0)
				holder.tv_date.setText(itemview.getFormattedDate());
			else
				holder.tv_date.setText("");

			if (itemview.getTimestamp() >0)
				holder.tv_date.setText(itemview.getFormattedDate());
			else
				holder.tv_date.setText("");

			// Read records get the white rounded background and unread ones get the yellow one.
			if (itemview.isIsread())
				holder.tv_layout.setBackgroundResource(R.drawable.rounded_white_notifications);
			else
				holder.tv_layout.setBackgroundResource(R.drawable.rounded_yellow_notifications);


			// Each listed type maps to one icon drawable, and any other type sets resource 0,
			// which clears the icon a recycled row may still show.
			switch (itemview.getType()){
				case 11:
					holder.tv_image.setBackgroundResource(R.drawable.ic_f2b7);
					break;
				case 5:
					holder.tv_image.setBackgroundResource(R.drawable.ic_f2cf);
					break;
				case 9:
					holder.tv_image.setBackgroundResource(R.drawable.ic_f2d1);
					break;
				case 4:
					holder.tv_image.setBackgroundResource(R.drawable.ic_f2d0);
					break;
				case 2:
					holder.tv_image.setBackgroundResource(R.drawable.ic_f2eb);
					break;
				case 10:
					holder.tv_image.setBackgroundResource(R.drawable.ic_f2e6);
					break;
				case 3:
					holder.tv_image.setBackgroundResource(R.drawable.ic_f0a2);
					break;
				default:
					holder.tv_image.setBackgroundResource(0);
					break;
			}
		}

		
		return convertView;
	}

	/**
	 * Holds a row's child views, looked up once when the row is inflated.
	 */
	private class ViewHolder
{
	public TextView tv_subject;
	public TextView tv_message;
	public TextView tv_date;
	public ImageView tv_image;
	public ConstraintLayout tv_layout;


	public ViewHolder(View view)
	{
		tv_subject = (TextView) view.findViewById(R.id.tv_subject);
		tv_message = (TextView) view.findViewById(R.id.tv_message);
		tv_date = (TextView) view.findViewById(R.id.tv_date);
		tv_image = (AppCompatImageView) view.findViewById(R.id.tv_image);
		tv_layout = view.findViewById(R.id.relativeLayout);
	}
}

	
}
