/*
 * Shows three fixed appointment time slots in a RecyclerView: morning, afternoon and late night. A
 * slot is greyed out and ignores taps when its flag is off. The hosting screen sets the three
 * flags, the selected position and a click listener, and onBindItemViewHolder reads them to pick
 * each row's label, background, text colour and check mark. Rows are chosen by position alone, so
 * the data maps in the list are never read.
 */
package com.evvatra.yjqc.jc.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvatra.yjqc.R;
import com.evvatra.yjqc.app.App;
import com.zenredor.commonlibrary.adapter.BaseRecyclerAdapter;

import java.util.Map;

public class AppointTimeAdapter extends BaseRecyclerAdapter<Map<String, Object>> {
    private Context context;

    /**
     * Position whose check mark is shown; -1 matches no row, so no mark appears until a position
     * is set.
     */
    private int selectedPosition = -1;

    /**
     * Enables the position-0 slot and picks its yellow (enabled) or grey (disabled) styling; the
     * next two flags do the same for positions 1 and 2.
     */
    private boolean morningEnabled = true;

    private boolean afternoonEnabled = true;

    private boolean eveningEnabled = true;

    private OnTimeSlotClickListener timeSlotListener;

    /**
     * Only stores the value; the check mark moves when rows are next bound.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setMorningEnabled(boolean morningEnabled) {
        this.morningEnabled = morningEnabled;
    }

    public void setAfternoonEnabled(boolean afternoonEnabled) {
        this.afternoonEnabled = afternoonEnabled;
    }

    public void setEveningEnabled(boolean eveningEnabled) {
        this.eveningEnabled = eveningEnabled;
    }

    public void setOnItemClickListener(OnTimeSlotClickListener listener) {
        this.timeSlotListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // The parent's context is kept for inflating the row, while styling resources come from
        // App.getContext().
        context = parent.getContext();
        return new AppointTimeHolder(LayoutInflater.from(context).inflate(R.layout.item_appoint_time, parent, false));
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, final int position, Map<String, Object> data) {
        if (holder instanceof AppointTimeHolder) {
            AppointTimeHolder h = (AppointTimeHolder) holder;
            // Positions 0, 1 and 2 each get their own label, style and click handler. Any other
            // position keeps whatever its recycled view showed and only has its check mark updated
            // below.
            if (position == 0) {
                h.tv.setText("上午场");
                h.tv.setBackground(morningEnabled ? ContextCompat.getDrawable(App.getContext(), R.drawable.bg_appoint_time_enable) : ContextCompat.getDrawable(App.getContext(), R.drawable.bg_appoint_time_disable));
                h.tv.setTextColor(morningEnabled ? ContextCompat.getColor(App.getContext(), R.color.color_tv_yellow) : ContextCompat.getColor(App.getContext(), R.color.color_tv_gray));
                h.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The flag is read at click time, not bind time, so turning a slot off
                        // blocks taps at once, even before the row is rebound. With no listener
                        // set, taps do nothing.
                        if (morningEnabled && timeSlotListener != null)
                            timeSlotListener.onTimeSlotClick(position);
                    }
                });
            }

            if (position == 1) {
                h.tv.setText("下午场");
                h.tv.setBackground(afternoonEnabled ? ContextCompat.getDrawable(App.getContext(), R.drawable.bg_appoint_time_enable) : ContextCompat.getDrawable(App.getContext(), R.drawable.bg_appoint_time_disable));
                h.tv.setTextColor(afternoonEnabled ? ContextCompat.getColor(App.getContext(), R.color.color_tv_yellow) : ContextCompat.getColor(App.getContext(), R.color.color_tv_gray));
                h.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (afternoonEnabled && timeSlotListener != null)
                            timeSlotListener.onTimeSlotClick(position);
                    }
                });
            }

            if (position == 2) {
                h.tv.setText("午夜场");
                h.tv.setBackground(eveningEnabled ? ContextCompat.getDrawable(App.getContext(), R.drawable.bg_appoint_time_enable) : ContextCompat.getDrawable(App.getContext(), R.drawable.bg_appoint_time_disable));
                h.tv.setTextColor(eveningEnabled ? ContextCompat.getColor(App.getContext(), R.color.color_tv_yellow) : ContextCompat.getColor(App.getContext(), R.color.color_tv_gray));
                h.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (eveningEnabled && timeSlotListener != null)
                            timeSlotListener.onTimeSlotClick(position);
                    }
                });
            }
            // With selectedPosition 1, row 1 shows the mark and rows 0 and 2 use GONE, which also
            // removes the image from the layout.
            h.ivSelect.setVisibility(position == selectedPosition ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * ButterKnife.bind fills tv and ivSelect from the row view through the matching binding class.
     * The fields are package-private so that class can assign them.
     */
    class AppointTimeHolder extends Holder {
        @BindView(R.id.tv)
        TextView tv;
        @BindView(R.id.iv_select)
        ImageView ivSelect;

        public AppointTimeHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Receives the tapped row position, and is called only for enabled slots.
     */
    public interface OnTimeSlotClickListener {
        void onTimeSlotClick(int position);
    }
}
