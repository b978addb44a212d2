package com.zhihu.matisse.ui;

import android.annotation.SuppressLint;
import android.content.ContentUris;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elrodex.photo.frame.pic.editor.R;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.Item;
import com.zhihu.matisse.internal.entity.SelectionSpec;

import java.util.ArrayList;

/**
 * Lists the device's images (newest first) in a grid; a tap picks or unpicks one, up to
 * maxSelectable. Apply returns RESULT_OK with the picked Uris under EXTRA_RESULT_SELECTION.
 */
public class MatisseActivity extends AppCompatActivity {
    public static final String EXTRA_RESULT_SELECTION = "extra_result_selection";

    private final SelectionSpec spec = SelectionSpec.instance;
    private final ArrayList<Item> items = new ArrayList<>();
    private final ArrayList<Item> selected = new ArrayList<>();
    private GridAdapter gridAdapter;
    private SelectedImagesAdapter selectedAdapter;
    private Button apply;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTheme(spec.themeId);
        super.onCreate(savedInstanceState);
        if (spec.orientation != ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED) setRequestedOrientation(spec.orientation);
        setContentView(R.layout.matisse_activity);
        loadImages();

        int width = getResources().getDisplayMetrics().widthPixels;
        int span = spec.gridExpectedSize > 0 ? Math.max(1, Math.round(width / (float) spec.gridExpectedSize)) : spec.spanCount;
        RecyclerView grid = findViewById(R.id.recyclerview);
        grid.setLayoutManager(new GridLayoutManager(this, span));
        gridAdapter = new GridAdapter(width / span);
        grid.setAdapter(gridAdapter);

        selectedAdapter = new SelectedImagesAdapter(this, this::toggle);
        selectedAdapter.itemList = selected;
        RecyclerView strip = findViewById(R.id.selected_rv);
        strip.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        strip.setAdapter(selectedAdapter);

        apply = findViewById(R.id.button_apply);
        apply.setEnabled(false);
        apply.setOnClickListener(v -> {
            setResult(RESULT_OK, new Intent().putParcelableArrayListExtra(EXTRA_RESULT_SELECTION, selectedUris()));
            finish();
        });
    }

    private void loadImages() {
        String selection = null;
        String[] args = null;
        if (spec.mimeTypeSet != null && !spec.mimeTypeSet.isEmpty()) {
            args = new String[spec.mimeTypeSet.size()];
            int i = 0;
            for (MimeType type : spec.mimeTypeSet) args[i++] = type.mimeTypeName;
            selection = MediaStore.MediaColumns.MIME_TYPE + " IN (?" + ",?".repeat(args.length - 1) + ")";
        }
        Uri base = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        String[] projection = {MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DATA};
        try (Cursor c = getContentResolver().query(base, projection, selection, args,
                MediaStore.MediaColumns.DATE_ADDED + " DESC")) {
            if (c == null) return;
            int idCol = c.getColumnIndex(MediaStore.MediaColumns._ID);
            int dataCol = c.getColumnIndex(MediaStore.MediaColumns.DATA);
            while (c.moveToNext()) {
                long id = c.getLong(idCol);
                items.add(new Item(id, ContentUris.withAppendedId(base, id), dataCol < 0 ? null : c.getString(dataCol)));
            }
        }
    }

    private ArrayList<Uri> selectedUris() {
        ArrayList<Uri> uris = new ArrayList<>();
        for (Item item : selected) uris.add(item.uri);
        return uris;
    }

    @SuppressLint("NotifyDataSetChanged")
    private void toggle(Item item) {
        if (!selected.remove(item)) {
            if (selected.size() >= spec.maxSelectable) {
                Toast.makeText(this, getString(R.string.matisse_max_selected, spec.maxSelectable), Toast.LENGTH_SHORT).show();
                return;
            }
            selected.add(item);
        }
        gridAdapter.notifyDataSetChanged();
        selectedAdapter.notifyDataSetChanged();
        apply.setEnabled(!selected.isEmpty());
        if (spec.onSelectedListener != null) {
            ArrayList<String> paths = new ArrayList<>();
            for (Item i : selected) paths.add(i.path);
            spec.onSelectedListener.onSelected(selectedUris(), paths);
        }
    }

    private final class GridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final int cellSize;

        GridAdapter(int cellSize) {
            this.cellSize = cellSize;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.matisse_grid_item, parent, false);
            view.getLayoutParams().height = cellSize;
            return new RecyclerView.ViewHolder(view) { };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            Item item = items.get(position);
            ImageView thumb = holder.itemView.findViewById(R.id.media_thumbnail);
            spec.imageEngine.loadThumbnail(MatisseActivity.this, (int) (cellSize * spec.thumbnailScale), thumb, item.uri);
            int index = selected.indexOf(item);
            TextView check = holder.itemView.findViewById(R.id.check_view);
            check.setVisibility(index < 0 ? View.INVISIBLE : View.VISIBLE);
            check.setText(spec.countable ? String.valueOf(index + 1) : "\u2713");
            holder.itemView.setOnClickListener(v -> toggle(item));
        }
    }
}
