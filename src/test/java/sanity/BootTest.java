package sanity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import static org.junit.Assert.*;
@RunWith(RobolectricTestRunner.class)
public class BootTest {
  @Test public void boots() { assertEquals("Torvo Dor", RuntimeEnvironment.getApplication().getString(com.freestylelibre.app.ar.R.string.app_name)); }
}
