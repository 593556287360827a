/*
 * Adds nothing to ThemeTravelHotThemeAdapter; the constructor only forwards the Context, so all
 * behaviour is inherited.
 */
package cn.fenritor.android.travel.adapter;

import android.content.Context;

/**
 * Hot themes of the group-tour query: the hot theme grid of ThemeTravelHotThemeAdapter, whose
 * last cell opens the full theme list.
 */
public class HotThemeAdapter extends ThemeTravelHotThemeAdapter {

    public HotThemeAdapter(Context context) {
        super(context);
    }
}
