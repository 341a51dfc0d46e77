/*
 * The list starts empty, not null, and getApps returns that same list rather than a copy.
 */
package net.zennomex.trimax.android.wordsearch.model;

import java.util.ArrayList;
import java.util.List;

/** The answer of moreapp_popular.php: {"apps": [ ... ]}. */
public class MoreAppsResponse {
    private List<MoreApp> apps = new ArrayList<>();

    public List<MoreApp> getApps() {
        return apps;
    }
}
