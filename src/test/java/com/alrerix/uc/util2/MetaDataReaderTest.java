/*
 * Checks that getPlatform drops the first character of SW_PLATFORM: the raw manifest value
 * _lorvovo, which getMetaData returns unchanged, comes back from getPlatform as lorvovo.
 */
package com.alrerix.uc.util2;

import static org.junit.Assert.assertEquals;

import android.content.Context;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MetaDataReaderTest {

    @Test
    public void platformComesFromTheManifestWithItsFirstCharacterDropped() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals("lorvovo", MetaDataReader.getPlatform(context));
        assertEquals("_lorvovo", MetaDataReader.getMetaData(context, "SW_PLATFORM"));
    }
}
