/*
 * Tests of saving downloads: the free-name search in JsBlobDownloadInterface.getFileName, the path
 * from a blob or http download start to a saved file or a DownloadManager request, and an app
 * restriction that turns downloads off even when the preference allows them.
 */
package com.dortarix.kioskbrowser;

import android.app.DownloadManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.os.UserManager;
import android.webkit.DownloadListener;

import com.dortarix.kioskbrowser.webview.jsinterface.JsBlobDownloadInterface;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DownloadTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void aTakenNameGivesTheNextFreeOne() throws Exception {
        // These names are taken in the folder; each assertion asks for one of them or for a free
        // name.
        for (String name : new String[]{"a.txt", "7.txt", "8.txt", "report2.pdf", "notes"}) {
            folder.newFile(name);
        }
        assertEquals("a1.txt", JsBlobDownloadInterface.getFileName(new File(folder.getRoot(), "a.txt")).getName());
        // A trailing number is counted up until the name is free. 7 becomes 9 because 8 is taken,
        // and report2 becomes report3.
        assertEquals("9.txt", JsBlobDownloadInterface.getFileName(new File(folder.getRoot(), "7.txt")).getName());
        assertEquals("report3.pdf", JsBlobDownloadInterface.getFileName(new File(folder.getRoot(), "report2.pdf")).getName());
        // A free name is kept as it is, and a name without an extension gets its number at the
        // end.
        assertEquals("new.txt", JsBlobDownloadInterface.getFileName(new File(folder.getRoot(), "new.txt")).getName());
        assertEquals("notes1", JsBlobDownloadInterface.getFileName(new File(folder.getRoot(), "notes")).getName());
    }

    @Test
    public void blobAndHttpDownloadsAreSaved() throws Exception {
        MainActivity activity = Kiosk.start("Nautiz X2");
        DownloadListener listener = Kiosk.web(activity).getDownloadListener();

        // A blob URL is not fetched directly. The web view loads a script that passes
        // reader.result, with the name from Content-Disposition, to the WebViewBlob bridge.
        listener.onDownloadStart("blob:https://kiosk.test/1", "", "attachment; filename=a.txt", "text/plain", 2);
        assertTrue(Kiosk.web(activity).getLastLoadedUrl().contains("WebViewBlob.getBase64FromBlobData('a.txt', reader.result)"));
        listener.onDownloadStart("blob:https://kiosk.test/2", "", "attachment; filename=\"it's.txt\"", "text/plain", 2);
        // A quote in the file name is backslash-escaped inside the single-quoted script argument.
        assertTrue(Kiosk.web(activity).getLastLoadedUrl().contains("WebViewBlob.getBase64FromBlobData('it\\'s.txt', reader.result)"));
        File downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        downloads.mkdirs();
        // Because a.txt is taken, the decoded data URL content, hi, must land in a1.txt.
        new File(downloads, "a.txt").createNewFile();
        JsBlobDownloadInterface blob = (JsBlobDownloadInterface) Kiosk.web(activity).getJavascriptInterface("WebViewBlob");
        blob.getBase64FromBlobData("a.txt", "data:text/plain;base64,aGk=");
        assertEquals("hi", new String(Files.readAllBytes(new File(downloads, "a1.txt").toPath())));

        // An http URL goes to the system DownloadManager as one request instead.
        listener.onDownloadStart("https://kiosk.test/report.pdf", "", "", "application/pdf", 10);
        DownloadManager manager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(1, shadowOf(manager).getRequestCount());
    }

    @Test
    public void theAppRestrictionSwitchesDownloadsOff() {
        Kiosk.prefs().edit().putBoolean("allow_downloads", true).commit();
        Bundle restrictions = new Bundle();
        restrictions.putBoolean("allow_downloads", false);
        Context app = RuntimeEnvironment.getApplication();
        // The managed restriction set to false overrides the preference set to true, so neither
        // the download listener nor the blob bridge is installed.
        shadowOf(app.getSystemService(UserManager.class)).setApplicationRestrictions(app.getPackageName(), restrictions);

        MainActivity activity = Kiosk.start("Nautiz X2");

        assertNull(Kiosk.web(activity).getDownloadListener());
        assertNull(Kiosk.web(activity).getJavascriptInterface("WebViewBlob"));
    }
}
