/*
 * Single-method callback interface that passes a TextColorModel to whatever implements it.
 */
package interfaces;

import models.TextColorModel;

public interface TextColorClickListener {
    void onItemTextColorClickListener(TextColorModel textColorModel);
}
