package unnamed;

import android.content.Context;
import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * The app locales that AppCompat stores below API 33: a private file holding
 * {@code <locales application_locales="tags"/>}.
 */
public final class AppLocaleUtils {
    static final String RECORD_FILE = "androidx.appcompat.app.AppCompatDelegate.application_locales_record_file";

    private AppLocaleUtils() {
    }

    /** The stored language tags, or "" when none are stored or the record can't be read. */
    public static String getStoredLocaleTags(Context context) {
        String tags = "";
        try (FileInputStream in = context.openFileInput(RECORD_FILE)) {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(in, "UTF-8");
            for (int type = parser.next(); type != XmlPullParser.END_DOCUMENT; type = parser.next()) {
                if (type == XmlPullParser.START_TAG && "locales".equals(parser.getName())) {
                    String value = parser.getAttributeValue(null, "application_locales");
                    tags = value == null ? "" : value;
                    break;
                }
            }
        } catch (FileNotFoundException e) {
            return tags;
        } catch (IOException | XmlPullParserException e) {
            AppLog.warn("Reading the stored app locales failed: %s", e);
        }
        return tags;
    }
}
