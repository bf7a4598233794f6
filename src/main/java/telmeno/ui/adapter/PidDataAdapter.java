/*
 * Binds SelectItem entries to rows showing a PID name, a title, a unit and several value texts.
 * The name comes from PidTool's long-name lookup. When a stored preference is off, two item codes
 * take fixed strings from the app resources instead. A settings flag read at construction decides
 * whether every row is restyled through the shared ThemeStyler. Rows are recycled through a holder
 * in the view tag, and setItems must run before the list view asks for a count.
 */
package telmeno.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import telmeno.logic.AppSettings;
import telmeno.logic.ThemeStyler;
import telmeno.dal.PidTool;
import telmeno.dal.SelectItem;
import app.diag.decode.PrefsUtil;

import java.util.ArrayList;

public class PidDataAdapter extends BaseAdapter{

	private Context context;
	private ArrayList<SelectItem> items;
	private ThemeStyler skinManager;
	/**
	 * Fixed when the adapter is built, so a new adapter is needed to pick up a changed setting.
	 */
	private boolean nightMode=false;

	@Override
	public int getCount() {
		return items.size();
	}

	public PidDataAdapter(Context context) {
		this.context = context;
		this.nightMode=AppSettings.isOptionDisabled(context);
		this.skinManager=ThemeStyler.getInstance();
	}
	public void setItems(ArrayList<SelectItem> items) {
		this.items = items;
		notifyDataSetChanged();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * captionView, hintView and subHintView are given no text in this adapter. They are only
	 * recoloured, and only in the styled mode.
	 */
	class PidDataViewHolder{
		private TextView titleView;
		private TextView unitView;
		private TextView showView;
		private TextView contentView;
		private TextView pidNameView;
		private TextView valueView;
		private LinearLayout rootLayout;
		private TextView captionView;
		private TextView hintView;
		private TextView subHintView;

		public PidDataViewHolder(View root) {
			this.titleView=(TextView)root.findViewById(2131233682);
			this.unitView=(TextView)root.findViewById(2131233692);
			this.showView=(TextView)root.findViewById(2131233691);
			this.contentView=(TextView)root.findViewById(2131233688);
			this.valueView=(TextView)root.findViewById(2131233690);
			this.pidNameView=(TextView)root.findViewById(2131233689);
			this.rootLayout=(LinearLayout)root.findViewById(2131232205);
			this.captionView=(TextView)root.findViewById(2131234072);
			this.hintView=(TextView)root.findViewById(2131233991);
			this.subHintView=(TextView)root.findViewById(2131234071);
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		PidDataViewHolder viewHolder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(2131362072, parent, false);
			viewHolder = new PidDataViewHolder(convertView);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (PidDataViewHolder) convertView.getTag();
		}

		// The preference is read on every bind, so a change shows on the next redraw.
		// Boolean.FALSE is passed as the fallback value, and the cast expects the stored value to
		// be a Boolean.
		if ((Boolean) PrefsUtil.getPref(context, "diagnoicPageThreeDBBaseReadAllowPid", Boolean.FALSE)){
			viewHolder.pidNameView.setText(PidTool.getOutInstance().getLongNameByPid(items.get(position).getItem()));
		}else {
			// With the preference off, codes 0x11 (17) and 0x12 (18) show fixed resource strings.
			// Every other code, for example 0x05, uses the same PidTool lookup as the branch
			// above.
			switch (items.get(position).getItem()){
				case 0x11:
					viewHolder.pidNameView.setText(context.getResources().getString(2131558724));
					break;
				case 0x12:
					viewHolder.pidNameView.setText(context.getResources().getString(2131558725));
					break;
				default:
					viewHolder.pidNameView.setText(PidTool.getOutInstance().getLongNameByPid(items.get(position).getItem()));
					break;
			}
		}


		viewHolder.titleView.setText(items.get(position).getTitle());
		viewHolder.unitView.setText(items.get(position).getUnit());
		// The empty-string prefix turns these values into Strings whatever type the getters
		// return. A numeric value is then shown as digits instead of being passed to setText as a
		// resource id.
		viewHolder.showView.setText(""+items.get(position).getShow());
		viewHolder.contentView.setText(""+items.get(position).getContent());
		viewHolder.valueView.setText(""+items.get(position).getValue());

		// Applied only when the flag is set; otherwise rows keep the colours from the inflated
		// layout. Title and unit use mode 0, and all the other texts use mode 1.
		if (nightMode){
			skinManager.applyBackgroundDrawable(viewHolder.rootLayout,context);
			skinManager.applyTextColorByMode(viewHolder.pidNameView,1);
			skinManager.applyTextColorByMode(viewHolder.titleView,0);
			skinManager.applyTextColorByMode(viewHolder.unitView,0);
			skinManager.applyTextColorByMode(viewHolder.captionView,1);
			skinManager.applyTextColorByMode(viewHolder.showView,1);
			skinManager.applyTextColorByMode(viewHolder.hintView,1);
			skinManager.applyTextColorByMode(viewHolder.contentView,1);
			skinManager.applyTextColorByMode(viewHolder.subHintView,1);
			skinManager.applyTextColorByMode(viewHolder.valueView,1);
		}

		return convertView;
	}
}
