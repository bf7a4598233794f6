/*
 * Collects the text of every element with a given name from an XML stream into one comma-separated
 * string, walking the document with a pull parser.
 */
package app.diag.decode;

import java.io.IOException;
import java.io.InputStream;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class XmlUtil
{
  //获得Xml文件中指定标签的值
  public static String getXmlTagValues(String tag, InputStream is)
  {
    String results = "";
    try
    {
      XmlPullParser xmlPullParser = XmlPullParserFactory.newInstance().newPullParser();

      xmlPullParser.setInput(is, "UTF-8");

      int eventType = xmlPullParser.getEventType();

      // Event 1 is XmlPullParser.END_DOCUMENT and 2 is START_TAG, so the loop visits each start
      // tag until the document ends.
      while (eventType != 1)
      {
        String nodeName = xmlPullParser.getName();

        switch (eventType) {
          case 2:
            if (tag.equals(nodeName))
              results = results + xmlPullParser.nextText() + ",";
            break;
        }
        eventType = xmlPullParser.next();
      }
      // The trailing comma is removed, e.g. "a,b," becomes "a,b"; with no match the result stays
      // empty.
      if (!results.equals(""))
        results = results.substring(0, results.length() - 1);
    }
    catch (IOException e) {
      // On an IO or parse error the text gathered so far is returned.
      e.printStackTrace();
    } catch (XmlPullParserException e) {
      e.printStackTrace();
    }
    return results;
  }
}
