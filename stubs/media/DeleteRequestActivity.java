/*
 * Stand-in for the system's delete consent screen that MediaStore.createDeleteRequest opens
 * (the host has no media provider). The user is taken to allow: each uri of the intent's clip
 * data is deleted through the media-store stand-in, and the screen finishes with RESULT_OK.
 */
package media;

import android.app.Activity;
import android.content.ClipData;
import android.os.Bundle;

public class DeleteRequestActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ClipData uris = getIntent().getClipData();
        for (int i = 0; uris != null && i < uris.getItemCount(); i++) {
            getContentResolver().delete(uris.getItemAt(i).getUri(), null, null);
        }
        setResult(RESULT_OK);
        finish();
    }
}
