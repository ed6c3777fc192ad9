package com.teldanix.ganeshchaturthiphotoframe;
import static org.junit.Assert.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SmokeTest {
  @Test public void starts() { assertEquals("Ganesh Chaturthi Photo Frame", RuntimeEnvironment.getApplication().getString(R.string.app_name)); }
}
