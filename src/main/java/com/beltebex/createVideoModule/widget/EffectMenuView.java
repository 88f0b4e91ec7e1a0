/*
 * Base for the movie editor's bottom panels. onFinishInflate gives the inflated movie_menu_list a
 * spaced adapter over the items list, and subclasses supply each item's icon, name and tap
 * handling through the three abstract methods. setItemList copies a new list in and redraws the
 * rows. show and hide switch visibility with a slide animation, and callers test that visibility
 * to choose between them.
 */
package com.beltebex.createVideoModule.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.video.effect.SpacingDecoration;

import com.beltebex.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A bottom panel of the movie editors: its effects side by side, each an icon and a name. A tap
 * hands the effect to onItemSelected.
 */
public abstract class EffectMenuView<T> extends FrameLayout {
    /**
     * Owned by this view and refilled only by setItemList; the adapter reads it by position.
     */
    private final List<T> items = new ArrayList<>();

    public EffectMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    protected abstract int iconOf(T item);

    protected abstract String nameOf(T item);

    protected abstract void onItemSelected(T item);

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        RecyclerView list = findViewById(R.id.movie_menu_list);
        // The spacing is 12 dp converted to pixels and truncated: density 2.0 gives 24, and
        // density 2.625 gives 31.
        list.addItemDecoration(new SpacingDecoration((int) (12 * getResources().getDisplayMetrics().density)));
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View row = LayoutInflater.from(getContext()).inflate(R.layout.item_movie_menu, parent, false);
                RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(row) {
                };
                // The position is read when the row is tapped, not when it is created, so a reused
                // row passes on the item it currently shows.
                row.setOnClickListener(v -> onItemSelected(items.get(holder.getAdapterPosition())));
                return holder;
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                T item = items.get(position);
                ((ImageView) holder.itemView.findViewById(R.id.movie_menu_icon)).setImageResource(iconOf(item));
                ((TextView) holder.itemView.findViewById(R.id.movie_menu_name)).setText(nameOf(item));
            }

            @Override
            public int getItemCount() {
                return items.size();
            }
        });
    }

    /**
     * Works only after onFinishInflate, because the adapter it notifies is set there.
     */
    public void setItemList(List<T> itemList) {
        items.clear();
        items.addAll(itemList);
        RecyclerView.Adapter<?> adapter = ((RecyclerView) findViewById(R.id.movie_menu_list)).getAdapter();
        adapter.notifyDataSetChanged();
    }

    public void show() {
        setVisibility(VISIBLE);
        startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.slide_up));
    }

    /**
     * Visibility becomes GONE in the same call that starts the slide-down, so a check made right
     * after sees the panel as hidden.
     */
    public void hide() {
        startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.slide_down));
        setVisibility(GONE);
    }
}
