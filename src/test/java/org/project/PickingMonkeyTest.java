/*
 * Starts the activity and checks the first screen: the menu layer runs, the menu music is both
 * played and set as current, and an AdView sits beside the GL view.
 */
package org.project;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import com.google.android.gms.ads.AdView;
import com.welvovo.cutthechain.R;

import org.cocos2d.sound.SoundEngine;
import org.junit.Test;

public class PickingMonkeyTest extends GameTest {
    @Test
    public void startRunsTheMainMenuWithItsMusicAndTheBanner() {
        start();
        assertTrue(layer() instanceof MenuLayer);
        assertTrue(played(R.raw.menu));
        assertEquals(R.raw.menu, SoundEngine.sharedEngine().musicRes);
        ViewGroup root = (ViewGroup) view().getParent();
        assertTrue(root.getChildAt(1) instanceof AdView);
    }
}
