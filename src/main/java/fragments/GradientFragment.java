/*
 * Shows a list of two-colour gradients built from paired resource arrays and applies the tapped
 * one to a text sticker. Each tap calls setStickerGradientColor on the TextStickerFragment passed
 * to the constructor. The tick button keeps the current colours and closes the panel. The cancel
 * button resets both ends to black before closing. Created through the no-argument constructor,
 * every action is skipped because stickerOperation stays null.
 */
package fragments;

import adapters.TextColorAdpater;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import com.elrodex.photo.frame.pic.editor.R;

import interfaces.StickerOperation;
import interfaces.TextColorClickListener;

import java.util.ArrayList;

import models.TextColorModel;

public class GradientFragment extends Fragment implements TextColorClickListener {
    public TextView currentItemTitle;
    public RecyclerView  recyclerViewTextColor;
    public String[]      startColors;
    public String[]      endColors;
    public ArrayList<TextColorModel> arrayList;


    public ImageView      tick_btn;
    public ImageView      cancel_btn;
    public ImageView      currentItemView;
    public StickerOperation stickerOperation;
    /**
     * This value is used for both gradient ends when the user cancels.
     */
    public final String mSelectedColor = "#000000";

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState
    ) {
        View           view           = inflater.inflate(R.layout.gradient_fragment, container, false);
        arrayList = new ArrayList<>();
        recyclerViewTextColor = view.findViewById(R.id.recyclerViewTextColor);
        recyclerViewTextColor.setItemAnimator(new DefaultItemAnimator());


        startColors = getResources().getStringArray(R.array.gradientStartColors);
        endColors = getResources().getStringArray(R.array.gradientEndColors);

        Resources resources = getResources();
        tick_btn = view.findViewById(R.id.tick_btn);
        cancel_btn = view.findViewById(R.id.close_btn);
        currentItemTitle = view.findViewById(R.id.current_item_title);
        currentItemView = view.findViewById(R.id.current_selected_iv);
        currentItemTitle.setText(resources.getString(R.string.gradientColor_txt));

        // Without an attached activity, the list and preview icon are left empty, but the buttons
        // are still wired.
        if (getActivity() != null) {
            currentItemView.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.gradient));
            // endColors is read at the same index, so it must be at least as long as startColors.
            for (int i = 0; i < startColors.length; i++) {
                TextColorModel colorModel = new TextColorModel();
                colorModel.color1 = startColors[i];
                colorModel.color2 = endColors[i];
                arrayList.add(colorModel);
            }
            TextColorAdpater textColorAdpater = new TextColorAdpater(getActivity(), arrayList, this);
            // This flag makes the adapter treat each model as a start/end pair rather than a
            // single colour.
            textColorAdpater.isGradient = true;
            recyclerViewTextColor.setAdapter(textColorAdpater);
        }


        tick_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (stickerOperation != null) {
                    // stickerOperation is typed as the interface, but TextStickerFragment methods
                    // are needed here, so only that class may be passed in.
                    TextStickerFragment stickerFragment = (TextStickerFragment) stickerOperation;
                    stickerFragment.setContainerVisibility();
                }

            }
        });

        cancel_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (stickerOperation != null) {

                    TextStickerFragment stickerFragment = (TextStickerFragment) stickerOperation;
                    // Both ends get the same colour, so cancelling leaves flat black text rather
                    // than the previous gradient.
                    stickerFragment.setStickerGradientColor(mSelectedColor,mSelectedColor);
                    stickerFragment.setContainerVisibility();

                }
            }
        });



        return view;
    }

    @Override
    public void onItemTextColorClickListener(TextColorModel color) {
        // The gradient is applied on every tap, so the tick button only has to close the panel.
        String color1 = color.color1;
        String color2 = color.color2;
        if (stickerOperation != null) {
            TextStickerFragment stickerFragment = (TextStickerFragment) stickerOperation;
            stickerFragment.setStickerGradientColor(color1, color2);
        }
    }
    public GradientFragment(TextStickerFragment textStickerFragment) {
        this.stickerOperation = textStickerFragment;
    }

    /**
     * Fragments restored by the system use this constructor, which leaves stickerOperation null.
     */
    public GradientFragment() {
    }
}
