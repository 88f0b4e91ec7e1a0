/*
 * Displays a list of quote strings, one TextView per row, and reports the tapped row's index to a
 * listener. The adapter stores a reference to the caller's ArrayList, so getItemCount and binding
 * read whatever that list holds at the time. Each holder connects its row click to the listener,
 * using the position read at tap time.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.beltebex.R;

import java.util.ArrayList;

public final class QuoteAdapter extends RecyclerView.Adapter<QuoteAdapter.QuoteViewHolder> {

    public OnQuoteClickListener listener;
    public Context context;
    public ArrayList<String> quotes ;


    @Override
    public void onBindViewHolder(@NonNull QuoteViewHolder holder, int position) {
        // The position indexes directly into quotes, so it is valid only while the list's size
        // matches what RecyclerView was last told.
        String string = quotes.get(position);
        holder.quoteText.setText(string);
    }

    @Override
    public QuoteViewHolder onCreateViewHolder( ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.qoutes_item_rcv , parent , false);
        return new QuoteViewHolder(view , listener);
    }


    @Override
    public int getItemCount() {
        return quotes.size();
    }

    public interface OnQuoteClickListener{
        public void onQuoteClick(int position);

    }

    public QuoteAdapter(Context context, ArrayList<String> quotes, OnQuoteClickListener onQuoteClickListener) {
        super();
        this.context = context;
        this.quotes = quotes;
        this.listener = onQuoteClickListener;
    }

    public final class QuoteViewHolder extends RecyclerView.ViewHolder {
        public TextView quoteText ;
        public QuoteViewHolder(View view, OnQuoteClickListener onQuoteClickListener) {
            super(view);
            this.quoteText = view.findViewById(R.id.allQuotesTextView);
            view.setOnClickListener(new View.OnClickListener() {

                @Override
                public final void onClick(View view) {
                    onQuoteClickListener.onQuoteClick(QuoteViewHolder.this.getAdapterPosition());
                }
            });
        }
    }
}
