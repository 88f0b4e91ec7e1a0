/*
 * Fills a grid of text labels, each drawn in a typeface loaded from the asset path at its index in
 * fontAssets, and highlights the cell at selectedPosition. getView inflates a cell only when none
 * is offered for reuse and keeps a holder in the view's tag. On every call it applies the font
 * again and recomputes the background.
 */
package app.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beltebex.R;

public class GridFontAdapter extends BaseAdapter{
	public Context context;
	public final String[] fontAssets;
	/**
	 * A negative value means no highlight. It is set from outside the adapter, and only cells
	 * bound after the change show it.
	 */
	public int selectedPosition = -1;

	public class GridViewHolder {
		public TextView label;
		public RelativeLayout layout;
	}

	public GridFontAdapter(Context tfont, String[] fontAss) {
		context = tfont;
		fontAssets = fontAss;
	}

	@Override
	public int getCount() {
		return fontAssets.length;
	}

	@Override
	public Object getItem(int position) {
		return fontAssets[position];
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View binding = convertView;
		GridViewHolder holder;
		if (binding == null) {
			binding = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
					R.layout.libtext_grid_assets_main, null);
			holder = new GridViewHolder();
			holder.layout = binding.findViewById(R.id.layItem);
			holder.label = binding.findViewById(R.id.grid_text);
			binding.setTag(holder);
		} else {
			holder = (GridViewHolder) binding.getTag();
		}
		holder.label.setTypeface(Typeface.createFromAsset(context
				.getAssets(), fontAssets[position]));
		// Reset first so that a reused cell highlighted at an earlier position does not keep that
		// colour.
		holder.layout.setBackgroundColor(Color.TRANSPARENT);
		if(selectedPosition >=0)
		{
			if(position == selectedPosition){
				holder.layout.setBackgroundColor(Color.parseColor("#483f27"));
			}
		}
		return binding;
	}

}
