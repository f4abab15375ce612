/*
 * Shows a single-choice dialog of one renderer's tracks and applies the pick to the selector.
 * Entry 0, Default, carries a null choice and entry 1, Disabled, an empty array; every track after
 * them carries {group, track}. The entry equal to the selector's current choice is pre-checked,
 * and tapping an entry passes its array to the selector and dismisses the dialog.
 */
package com.norlefen.news;

import android.app.Activity;
import android.app.AlertDialog;

import com.google.android.exoplayer2.h.u;
import com.google.android.exoplayer2.j.a_2;
import com.google.android.exoplayer2.j.c;
import com.google.android.exoplayer2.p;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/** Lists a renderer's tracks in a dialog and sets the choice on the track selector. */
public class TrackSelectionHelper {

    private final c selector;

    /** A choice here is one track: it needs no adaptive selection. */
    public TrackSelectionHelper(c selector, a_2.a_3 adaptiveTrackSelectionFactory) {
        this.selector = selector;
    }

    public void showSelectionDialog(Activity activity, CharSequence title, com.google.android.exoplayer2.j.e.a_2 trackInfo,
                                    int rendererIndex) {
        List<String> labels = new ArrayList<>(Arrays.asList("Default", "Disabled"));
        List<int[]> choices = new ArrayList<>(Arrays.asList(null, new int[0]));
        u groups = trackInfo.a(rendererIndex);
        for (int g = 0; g < groups.b; g++) {
            for (int track = 0; track < groups.a(g).a; track++) {
                p format = groups.a(g).a(track);
                String label = format.a != null ? format.a : format.y;
                // A positive format.b replaces the name: 2000000 with j=1280 and k=720 gives
                // "1280x720, 2.00 Mbit/s", and with j of 0 only the rate is shown.
                if (format.b > 0) {
                    label = (format.j > 0 ? format.j + "x" + format.k + ", " : "")
                            + String.format(Locale.US, "%.2f Mbit/s", format.b / 1e6);
                }
                labels.add(label != null ? label : "Unknown");
                // Added in step with labels, so the dialog's item index picks the matching choice.
                choices.add(new int[] {g, track});
            }
        }
        int checked = 0;
        for (int i = 0; i < choices.size(); i++) {
            // Arrays.equals treats two nulls as equal, so a null current choice checks Default and
            // an empty one checks Disabled.
            if (Arrays.equals(choices.get(i), selector.c(rendererIndex))) {
                checked = i;
            }
        }
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setSingleChoiceItems(labels.toArray(new String[0]), checked, (dialog, which) -> {
                    selector.a(rendererIndex, choices.get(which));
                    dialog.dismiss();
                })
                .show();
    }
}
