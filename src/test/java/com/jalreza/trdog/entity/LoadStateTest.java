/*
 * Builds LoadState values directly and checks what getCode and getMsg report, including through
 * the constructor form that takes a mask of defaulted arguments.
 */
package com.jalreza.trdog.entity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class LoadStateTest {

    @Test
    public void theCompiledDefaultsLeaveOutWhatTheMaskNames() {
        // The screens' observers read getCode() on any state: 5042 asks for a new login.
        LoadState expired = new LoadState.Error(null, 5042, 1, null);
        assertTrue(expired instanceof LoadState.Error);
        assertEquals(5042, expired.getCode());
        assertNull(expired.getMsg());

        // The int after the code is a bit mask whose set bits swap the leading arguments for their
        // defaults: 1 drops only msg, so 5042 survives above, while 3 drops both msg and code,
        // giving 0 and null.
        LoadState failed = new LoadState.Error("ignored", 7, 3, null);
        assertEquals(0, failed.getCode());
        assertNull(failed.getMsg());

        assertTrue(new LoadState.Loading("ignored", 1, null) instanceof LoadState.Loading);
        assertNull(new LoadState.Success("ignored", 1, null).getMsg());
    }

    @Test
    public void successCarriesTheMessageTheDeleteScreenChecks() {
        LoadState done = new LoadState.Success("deleteAccount");
        assertEquals("deleteAccount", done.getMsg());
        assertEquals(0, done.getCode());
    }
}
