package com.jaldetro.operation.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;

import com.jaldetro.operation.beans.PreData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RawResourceUtilsTest {

    /** BitmapManager and ShortcutPopupWindow read the preset image map through the literal id 2131099665. */
    @Test
    public void presetImageMapIsReadThroughItsPinnedId() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals("pre_image_data", context.getResources().getResourceEntryName(2131099665));
        PreData data = RawResourceUtils.readJsonResource(context, 2131099665, PreData.class);
        assertNotNull(data);
    }
}
