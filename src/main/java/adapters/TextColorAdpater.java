/*
 * Shows each colour model as a round swatch built in code, with no layout file. onCreateViewHolder
 * makes a bare 36dp view, and onBindViewHolder paints it with an oval GradientDrawable. A tap
 * passes that row's model to the listener. isGradient is read at bind time.
 */
package adapters;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import interfaces.TextColorClickListener;

import java.util.ArrayList;

import models.TextColorModel;

/** Round colour swatches: color1, or color1 to color2 when isGradient; a tap reports the model. */
public class TextColorAdpater extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Public and read on every bind, so changing it repaints only rows bound later, unless the
     * adapter is notified.
     */
    public boolean isGradient;
    private final Activity activity;
    private final ArrayList<TextColorModel> colors;
    private final TextColorClickListener listener;

    public TextColorAdpater(Activity activity, ArrayList<TextColorModel> colors, TextColorClickListener listener) {
        this.activity = activity;
        this.colors = colors;
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        float density = activity.getResources().getDisplayMetrics().density;
        // Converts dp to pixels: at density 2.0, 36dp gives 72px. The int cast truncates any
        // fraction.
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams((int) (36 * density), (int) (36 * density));
        params.setMargins((int) (4 * density), 0, (int) (4 * density), 0);
        View swatch = new View(activity);
        swatch.setLayoutParams(params);
        return new RecyclerView.ViewHolder(swatch) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        TextColorModel model = colors.get(position);
        // With isGradient false, both stops are color1, which gives a solid fill. parseColor
        // throws on a string it cannot parse.
        GradientDrawable swatch = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{
                Color.parseColor(model.color1), Color.parseColor(isGradient ? model.color2 : model.color1)});
        swatch.setShape(GradientDrawable.OVAL);
        // Stroke width 2 is raw pixels and is not scaled by density.
        swatch.setStroke(2, Color.WHITE);
        holder.itemView.setBackground(swatch);
        // Set on every bind, so a recycled view reports its current model.
        holder.itemView.setOnClickListener(v -> listener.onItemTextColorClickListener(model));
    }

    @Override
    public int getItemCount() {
        return colors.size();
    }
}
