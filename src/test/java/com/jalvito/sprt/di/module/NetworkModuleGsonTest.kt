/*
 * Checks the Gson that NetworkModule provides. Server-format dates are read and written, and
 * unreadable dates become null. GsonForceNull fields are written as explicit nulls while other
 * nulls are left out, and an Integer.MAX_VALUE participant limit is read as -1.
 */
package com.jalvito.sprt.di.module

import com.jalvito.sprt.service.common.GsonForceNull
import com.jalvito.sprt.service.model.Event
import com.jalvito.sprt.service.model.EventCreateModel
import com.jalvito.sprt.service.model.LoginResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NetworkModuleGsonTest {
    private val gson = NetworkModule().provideGson()

    @Test
    fun datesUseTheServerFormatAndBadDatesBecomeNull() {
        val login = gson.fromJson("""{".issued":"2019-05-01T12:00:00+0200",".expires":"soon"}""", LoginResponse::class.java)
        // The +0200 offset is applied, so the millis mark two hours before 12:00 UTC.
        assertEquals(1556704800000L, login.issued!!.time)
        assertNull(login.expires)
        // A written Date reads back equal, so the writer and the reader agree on one format.
        assertEquals(login.issued, gson.fromJson(gson.toJson(login.issued), java.util.Date::class.java))
    }

    @Test
    fun forceNullIsWrittenWhileOtherNullsAreDropped() {
        val model = EventCreateModel()
        model.membershipId = GsonForceNull(null)
        val json = gson.toJson(model)
        assertTrue(json, json.contains("\"membershipId\":null"))
        // name stays null in a new EventCreateModel and is omitted from the JSON.
        assertFalse(json, json.contains("\"name\""))
        model.membershipId = GsonForceNull(7)
        assertTrue(gson.toJson(model).contains("\"membershipId\":7"))
    }

    @Test
    fun unlimitedParticipantsAreReadAsMinusOne() {
        val event = gson.fromJson("""{"maxParticipants":${Integer.MAX_VALUE}}""", Event::class.java)
        assertEquals(-1, event.maxParticipants)
    }
}
