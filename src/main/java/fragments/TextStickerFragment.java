package fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.elrodex.photo.frame.pic.editor.R;
import com.xiaopo.flying.sticker.StickerView;
import com.xiaopo.flying.sticker.TextSticker;

import adapters.TextColorAdpater;
import interfaces.StickerOperation;
import interfaces.TextColorClickListener;

import java.util.ArrayList;

import models.TextColorModel;

/**
 * Text panel of the editors: what is typed shows as a text sticker on the editor's StickerView, in
 * the colour or gradient picked. Tick keeps it, X takes back a sticker added in this panel, Delete
 * removes the sticker; each reaches the editor's TextStickerListener. A tap on a text sticker asks
 * the editor to reopen the panel on it.
 */
public class TextStickerFragment extends Fragment implements StickerOperation, TextColorClickListener {
    public interface TextStickerListener {
        void onTextDone();

        void onTextCancelEvent();

        void onTextActivityCloseEvent();

        void onTextDeleteHideTextFragment();

        void onSingleClick();

        void onEventClick();
    }

    /** Hosts the GradientFragment; visible while a gradient is being picked. */
    public View container_frags;
    private StickerView stickerView;
    private LinearLayout bottomControls;
    private FrameLayout container;
    private TextStickerListener listener;
    private TextSticker sticker;
    /** Whether the sticker is on the view, and whether this panel put it there. */
    private boolean onView, added;

    public TextStickerFragment(StickerView stickerView, LinearLayout bottomControls, FrameLayout container,
                               TextStickerListener listener) {
        this.stickerView = stickerView;
        this.bottomControls = bottomControls;
        this.container = container;
        this.listener = listener;
    }

    public TextStickerFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_text_sticker, parent, false);
        container_frags = view.findViewById(R.id.container_frags);
        ((TextView) view.findViewById(R.id.current_item_title)).setText(R.string.text);
        ((ImageView) view.findViewById(R.id.current_selected_iv)).setImageResource(R.drawable.ic_editor_text);

        EditText input = view.findViewById(R.id.text_input);
        // Opened by a tap on a text sticker: that sticker is edited
        if (stickerView.handlingSticker instanceof TextSticker) {
            sticker = (TextSticker) stickerView.handlingSticker;
            onView = true;
            input.setText(sticker.getText());
        } else {
            sticker = new TextSticker("");
        }
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                setStickerText(s.toString());
            }
        });
        input.setOnEditorActionListener((v, actionId, event) -> {
            listener.onEventClick();
            return false;
        });

        ArrayList<TextColorModel> colors = new ArrayList<>();
        for (String color : getResources().getStringArray(R.array.gradientStartColors)) {
            TextColorModel model = new TextColorModel();
            model.color1 = color;
            colors.add(model);
        }
        RecyclerView colorRecycler = view.findViewById(R.id.text_color_recycler);
        colorRecycler.setAdapter(new TextColorAdpater(requireActivity(), colors, this));

        view.findViewById(R.id.gradient_btn).setOnClickListener(v -> {
            container_frags.setVisibility(View.VISIBLE);
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.container_frags, new GradientFragment(this)).commit();
        });
        view.findViewById(R.id.tick_btn).setOnClickListener(v -> {
            hidePanel();
            listener.onTextDone();
        });
        view.findViewById(R.id.close_btn).setOnClickListener(v -> {
            if (added) stickerView.remove(sticker);
            hidePanel();
            listener.onTextActivityCloseEvent();
        });
        view.findViewById(R.id.delete_btn).setOnClickListener(v -> {
            stickerView.remove(sticker);
            onView = false;
            listener.onTextCancelEvent();
            listener.onTextDeleteHideTextFragment();
        });
        stickerView.onStickerOperationListener = tapped -> {
            if (tapped instanceof TextSticker) listener.onSingleClick();
        };
        return view;
    }

    private void setStickerText(String text) {
        sticker.setText(text);
        if (!text.isEmpty() && !onView) {
            stickerView.addSticker(sticker);
            // Text keeps its own size, centred, rather than being scaled to the view
            sticker.matrix.setTranslate((stickerView.getWidth() - sticker.getWidth()) / 2f,
                    (stickerView.getHeight() - sticker.getHeight()) / 2f);
            onView = added = true;
        }
        stickerView.invalidate();
    }

    private void hidePanel() {
        setContainerVisibility();
        // Deselected, so the next Text opens a new sticker and a tap on this one edits it
        stickerView.handlingSticker = null;
        stickerView.invalidate();
        container.setVisibility(View.GONE);
        bottomControls.setVisibility(View.VISIBLE);
    }

    @Override
    public void onItemTextColorClickListener(TextColorModel color) {
        sticker.setTextColor(Color.parseColor(color.color1));
        stickerView.invalidate();
    }

    public void setStickerGradientColor(String startColor, String endColor) {
        sticker.setGradient(Color.parseColor(startColor), Color.parseColor(endColor));
        stickerView.invalidate();
    }

    /** Closes the gradient picker. */
    public void setContainerVisibility() {
        container_frags.setVisibility(View.GONE);
    }
}
