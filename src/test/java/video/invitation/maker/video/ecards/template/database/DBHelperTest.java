/*
 * Checks DBHelper's card table end to end: rows are inserted with insertRecord, one is updated by
 * temp_id as if downloaded, then they are read back per category with getCards, counted with
 * checkData and cleared with deleteRecord.
 */
package video.invitation.maker.video.ecards.template.database;

import video.invitation.maker.video.ecards.AppTestRunner;
import android.content.ContentValues;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import video.invitation.maker.video.ecards.template.BGModal;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

@RunWith(AppTestRunner.class)
public class DBHelperTest {

    /**
     * Builds the smallest row the test needs: template id, thumbnail text, category and a
     * not-downloaded flag.
     */
    private static ContentValues card(int tempId, int catId) {
        ContentValues values = new ContentValues();
        values.put("temp_id", tempId);
        values.put("img_thumb", "http://templates.example/thumb/" + tempId + ".png");
        values.put("cat_id", catId);
        values.put("down_flag", 0);
        return values;
    }

    @Test
    public void storesTemplatesAndReturnsThemByCategoryAfterADownload() {
        DBHelper db = new DBHelper(RuntimeEnvironment.getApplication());
        db.insertRecord("table_invitation", card(1, 1));
        db.insertRecord("table_invitation", card(2, 2));
        db.insertRecord("table_invitation", card(3, 1));

        ContentValues downloaded = new ContentValues();
        downloaded.put("down_img_thumb", new byte[]{1, 2, 3});
        downloaded.put("down_flag", 1);
        // The key value is passed as text; this marks template 3 downloaded and stores its
        // thumbnail bytes.
        db.updateRecord1("table_invitation", downloaded, "temp_id", "3");

        ArrayList<BGModal> birthday = db.getCards(1);
        // Category 1 holds templates 1 and 3 in insertion order; template 2 is in category 2 and
        // is left out.
        assertEquals(2, birthday.size());
        assertEquals(1, birthday.get(0).getTemp_id());
        assertEquals(0, birthday.get(0).getDown_flag());
        assertEquals(3, birthday.get(1).getTemp_id());
        assertEquals(1, birthday.get(1).getDown_flag());
        assertArrayEquals(new byte[]{1, 2, 3}, birthday.get(1).getDown_img_thumb());
        // checkData counts rows across every category, here 3.
        assertEquals(3, db.checkData());

        db.deleteRecord("table_invitation");
        assertEquals(0, db.getCards(1).size());
    }
}
