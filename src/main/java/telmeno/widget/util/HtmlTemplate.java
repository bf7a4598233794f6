/*
 * Builds the HTML that frames pages shown by the app and loads HTML page bodies from text files.
 * The three header builders each return a prologue with an inline dark stylesheet that ends with
 * an opened body tag, and getHtmlFooter closes body and html, so content placed between a header
 * and the footer forms a whole document. The two loaders read a file as UTF-8 through the shared
 * readAll helper and rewrite relative image paths into file URLs so a web view can resolve them.
 * Every method is static and keeps no state between calls.
 */
package telmeno.widget.util;

import android.content.Context;
import android.content.res.AssetManager;

import telmeno.config.AppConfig;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class HtmlTemplate {
    /**
     * Builds the responsive header by plain string concatenation. The rules shared by all
     * orientations come first, then one font-size block for portrait and one for landscape, then
     * the layout classes. The returned text ends with an open body tag, so it must be followed by
     * content and then getHtmlFooter.
     */
    public static String getHtmlHeader() {
        String sHtml = "";
        sHtml += "<!DOCTYPE html>";
        sHtml += "<html>";
        sHtml += "<head>";
        sHtml += "<meta charset='utf-8'>";
        sHtml += "<style>";
        sHtml += "body {";
        sHtml += "	background-color: #141414;";
        sHtml += "	color: #ffffff;";
        sHtml += "}";
        // h3 is left out of this cyan group, so it gets the separate white rule below; the shared
        // margins are repeated there for the same reason.
        sHtml += "h1,h2,h4,h5{";
        sHtml += "	color:#00fffc;";
        sHtml += "	margin-top: 0.3rem;";
        sHtml += "	margin-bottom: 0.8rem;";
        sHtml += "}";
        sHtml += "h3{";
        sHtml += "	color:#ffffff;";
        sHtml += "	margin-top: 0.3rem;";
        sHtml += "	margin-bottom: 0.8rem;";
        sHtml += "}";

        // Everything up to the lone closing brace below is nested inside this portrait query. The
        // trailing spaces in these strings are only whitespace to the CSS parser.
        sHtml += "@media screen and (orientation: portrait) {  ";
        sHtml += "h1{";
        sHtml += "	font-size: 2rem;";
        sHtml += "	text-align: center;";
        sHtml += "}";
        sHtml += "h2{";
        sHtml += "	font-size: 1.8rem;";
        sHtml += "}";
        sHtml += "h3{";
        sHtml += "	font-size: 1.6rem;";
        sHtml += "}";
        sHtml += "h4{";
        sHtml += "	font-size: 1.4rem;";
        sHtml += "}";
        sHtml += "strong,b{";
        sHtml += "	color:#ffffff;";
        sHtml += "}";
        sHtml += "p {";
        sHtml += "	margin: 0.5rem;";
        sHtml += "	font-size: 1.4rem;";
        sHtml += "}";

        sHtml += "table{";
        sHtml += "width:100%;";
        sHtml += "border-collapse:collapse;";
        sHtml += "border: 1px solid #ffffff;";
        sHtml += "	font-size: 1.4rem;";
        sHtml += "}";

        sHtml += "td{";
        sHtml += "border-collapse:collapse;padding:0.5rem;";
        sHtml += "border: 1px solid #ffffff;";
        sHtml += "	font-size: 1.4rem;";
        sHtml += "}";
        // Closes the portrait media block; without this brace the landscape query and all later
        // rules would nest inside the portrait query.
        sHtml += "}    ";

        // Landscape sizes are roughly half the portrait ones (h1 2rem to 1rem, p and tables 1.4rem
        // to 0.7rem), since a sideways screen is shorter.
        sHtml += "@media screen and (orientation: landscape) {  ";
        sHtml += "h1{";
        sHtml += "	font-size: 1rem;";
        sHtml += "	text-align: center;";
        sHtml += "}";
        sHtml += "h2{";
        sHtml += "	font-size: 0.9rem;";
        sHtml += "}";
        sHtml += "h3{";
        sHtml += "	font-size: 0.8rem;";
        sHtml += "}";
        sHtml += "h4{";
        sHtml += "	font-size: 0.7rem;";
        sHtml += "}";
        sHtml += "strong,b{";
        sHtml += "	color:#ffffff;";
        sHtml += "}";
        sHtml += "p{";
        sHtml += "	margin: 0.5rem;";
        sHtml += "	font-size: 0.7rem;";
        sHtml += "}";

        sHtml += "table{";
        sHtml += "width:100%;";
        sHtml += "border-collapse:collapse;";
        sHtml += "border: 1px solid #ffffff;";
        sHtml += "	font-size: 0.7rem;";
        sHtml += "}";

        sHtml += "td{";
        sHtml += "border-collapse:collapse;padding:0.5rem;";
        sHtml += "border: 1px solid #ffffff;";
        sHtml += "	font-size: 0.7rem;";
        sHtml += "}";
        sHtml += "}  ";

        // Rules from here on sit outside both media blocks and apply in every orientation. The
        // eight-digit colour ends in alpha 00, so the 2px border is transparent yet still takes up
        // space around each image.
        sHtml += "img {";
        sHtml += "	border: solid 2px #00000000;";
        sHtml += "	width: 80%;";
        sHtml += "	height: auto;";
        sHtml += "	max-width: 45rem;";
        sHtml += "}";

        sHtml += ".imgContainer {";
        sHtml += "	text-align: center;";
        sHtml += "}";

        sHtml += ".title{";
        sHtml += "	text-align: center;";
        sHtml += "	color: #ffffff;";
        sHtml += "}";

        sHtml += ".txtContainer {";
        sHtml += "	text-indent: 3rem;";
        sHtml += "}";

        sHtml += ".txtSubContainer {";
        sHtml += "	text-indent: 6rem;";
        sHtml += "}";

        sHtml += ".section {";
        sHtml += "	padding-top: 0.5rem;";
        sHtml += "}";

        // Only ".section" scopes the link and the h2; the bare "h4" in this selector list matches
        // every h4 on the page.
        sHtml += ".section a, .section h2, h4 {";
        sHtml += "	color: #00fffc;";
        sHtml += "}";

        // This rule has the same specificity as the one above and comes later, so links inside
        // .section end up white rather than cyan, and .section h3 stays white as well.
        sHtml += ".section a, .section h3 {";
        sHtml += "	color: #ffffff;";
        sHtml += "}";

        sHtml += "#topTitle {";
        sHtml += "	text-align: center;";
        sHtml += "}";

        sHtml += "</style>";
        sHtml += "</head>";
        sHtml += "<body>";

        return sHtml;
    }

    /**
     * Uses the same palette as getHtmlHeader but has no orientation queries, so the large portrait
     * sizes apply on every screen. Tables here get no 100% width and no font size of their own;
     * only the cells set 1.4rem.
     */
    public static String getHtmlHeaderCompact() {
        String sHtml = "";
        sHtml += "<!DOCTYPE html>";
        sHtml += "<html>";
        sHtml += "<head>";
        sHtml += "<meta charset='utf-8'>";
        sHtml += "<style>";
        sHtml += "body {";
        sHtml += "	background-color: #141414;";
        sHtml += "	color: #ffffff;";
        sHtml += "}";
        sHtml += "h1,h2,h4,h5{";
        sHtml += "	color:#00fffc;";
        sHtml += "	margin-top: 0.3rem;";
        sHtml += "	margin-bottom: 0.8rem;";
        sHtml += "}";
        sHtml += "h3{";
        sHtml += "	color:#ffffff;";
        sHtml += "	margin-top: 0.3rem;";
        sHtml += "	margin-bottom: 0.8rem;";
        sHtml += "}";
        sHtml += "h1{";
        sHtml += "	font-size: 2rem;";
        sHtml += "	text-align: center;";
        sHtml += "}";
        sHtml += "h2{";
        sHtml += "	font-size: 1.8rem;";
        sHtml += "}";
        sHtml += "h3{";
        sHtml += "	font-size: 1.6rem;";
        sHtml += "}";
        sHtml += "h4{";
        sHtml += "	font-size: 1.4rem;";
        sHtml += "}";
        sHtml += "strong,b{";
        sHtml += "	color:#ffffff;";
        sHtml += "}";
        sHtml += "p {";
        sHtml += "	margin: 0.5rem;";
        sHtml += "	font-size: 1.4rem;";
        sHtml += "}";
        sHtml += "img {";
        sHtml += "	border: solid 2px #00000000;";
        sHtml += "	width: 80%;";
        sHtml += "	height: auto;";
        sHtml += "	max-width: 45rem;";
        sHtml += "}";

        sHtml += "table{";
        sHtml += "border-collapse:collapse;";
        sHtml += "border: 1px solid #ffffff;";
        sHtml += "}";

        sHtml += "td{";
        sHtml += "border-collapse:collapse;padding:0.5rem;";
        sHtml += "border: 1px solid #ffffff;";
        sHtml += "	font-size: 1.4rem;";
        sHtml += "}";

        sHtml += ".imgContainer {";
        sHtml += "	text-align: center;";
        sHtml += "}";

        sHtml += ".title{";
        sHtml += "	text-align: center;";
        sHtml += "	color: #ffffff;";
        sHtml += "}";

        sHtml += ".txtContainer {";
        sHtml += "	text-indent: 3rem;";
        sHtml += "}";

        sHtml += ".txtSubContainer {";
        sHtml += "	text-indent: 6rem;";
        sHtml += "}";

        sHtml += ".section {";
        sHtml += "	padding-top: 0.5rem;";
        sHtml += "}";

        sHtml += ".section a, .section h2, h4 {";
        sHtml += "	color: #00fffc;";
        sHtml += "}";

        sHtml += ".section a, .section h3 {";
        sHtml += "	color: #ffffff;";
        sHtml += "}";

        sHtml += "#topTitle {";
        sHtml += "	text-align: center;";
        sHtml += "}";

        sHtml += "</style>";
        sHtml += "</head>";
        sHtml += "<body>";

        return sHtml;
    }

    /**
     * Variant of getHtmlHeader in which h3 joins the cyan heading group, bold text is cyan instead
     * of white, and images get a visible white 2px border.
     */
    public static String getHtmlHeaderAlt() {
        String sHtml = "";
        sHtml += "<!DOCTYPE html>";
        sHtml += "<html>";
        sHtml += "<head>";
        sHtml += "<meta charset='utf-8'>";
        sHtml += "<style>";
        sHtml += "body {";
        sHtml += "	background-color: #141414;";
        sHtml += "	color: #ffffff;";
        sHtml += "}";
        sHtml += "h1,h2,h3,h4,h5{";
        sHtml += "	color:#00fffc;";
        sHtml += "	margin-top: 0.3rem;";
        sHtml += "	margin-bottom: 0.8rem;";
        sHtml += "}";

        sHtml += "@media screen and (orientation: portrait) {  ";
        sHtml += "h1{";
        sHtml += "	font-size: 2rem;";
        sHtml += "	text-align: center;";
        sHtml += "}";
        sHtml += "h2{";
        sHtml += "	font-size: 1.8rem;";
        sHtml += "}";
        sHtml += "h3{";
        sHtml += "	font-size: 1.6rem;";
        sHtml += "}";
        sHtml += "h4{";
        sHtml += "	font-size: 1.4rem;";
        sHtml += "}";
        sHtml += "strong,b{";
        sHtml += "	color:#00fffc;";
        sHtml += "}";
        sHtml += "p {";
        sHtml += "	margin: 0.5rem;";
        sHtml += "	font-size: 1.4rem;";
        sHtml += "}";

        sHtml += "table{";
        sHtml += "width:100%;";
        sHtml += "border-collapse:collapse;";
        sHtml += "border: 1px solid #ffffff;";
        sHtml += "	font-size: 1.4rem;";
        sHtml += "}";

        sHtml += "td{";
        sHtml += "border-collapse:collapse;padding:0.5rem;";
        sHtml += "border: 1px solid #ffffff;";
        sHtml += "	font-size: 1.4rem;";
        sHtml += "}";
        sHtml += "}    ";

        sHtml += "@media screen and (orientation: landscape) {  ";
        sHtml += "h1{";
        sHtml += "	font-size: 1rem;";
        sHtml += "	text-align: center;";
        sHtml += "}";
        sHtml += "h2{";
        sHtml += "	font-size: 0.9rem;";
        sHtml += "}";
        sHtml += "h3{";
        sHtml += "	font-size: 0.8rem;";
        sHtml += "}";
        sHtml += "h4{";
        sHtml += "	font-size: 0.7rem;";
        sHtml += "}";
        sHtml += "strong,b{";
        sHtml += "	color:#00fffc;";
        sHtml += "}";
        sHtml += "p{";
        sHtml += "	margin: 0.5rem;";
        sHtml += "	font-size: 0.7rem;";
        sHtml += "}";

        sHtml += "table{";
        sHtml += "width:100%;";
        sHtml += "border-collapse:collapse;";
        sHtml += "border: 1px solid #ffffff;";
        sHtml += "	font-size: 0.7rem;";
        sHtml += "}";

        sHtml += "td{";
        sHtml += "border-collapse:collapse;padding:0.5rem;";
        sHtml += "border: 1px solid #ffffff;";
        sHtml += "	font-size: 0.7rem;";
        sHtml += "}";
        sHtml += "}  ";

        sHtml += "img {";
        sHtml += "	border: solid 2px #ffffff;";
        sHtml += "	width: 80%;";
        sHtml += "	height: auto;";
        sHtml += "	max-width: 45rem;";
        sHtml += "}";

        sHtml += ".imgContainer {";
        sHtml += "	text-align: center;";
        sHtml += "}";

        sHtml += ".title{";
        sHtml += "	text-align: center;";
        sHtml += "	color: #ffffff;";
        sHtml += "}";

        sHtml += ".txtContainer {";
        sHtml += "	text-indent: 3rem;";
        sHtml += "}";

        sHtml += ".txtSubContainer {";
        sHtml += "	text-indent: 6rem;";
        sHtml += "}";

        sHtml += ".section {";
        sHtml += "	padding-top: 0.5rem;";
        sHtml += "}";

        // The bare "h3" and "h4" in this list match every such heading, not only those inside
        // .section. No later white rule follows, so section links stay cyan, unlike in the other
        // two headers.
        sHtml += ".section a, .section h2, h3, h4 {";
        sHtml += "	color: #00fffc;";
        sHtml += "}";

        sHtml += "#topTitle {";
        sHtml += "	text-align: center;";
        sHtml += "}";

        sHtml += "</style>";
        sHtml += "</head>";
        sHtml += "<body>";

        return sHtml;
    }

    /**
    * Loads some plain text from a given asset file
    */
    public static String loadAssetHtml(Context activity, String filename) {
        // Stays empty if the asset cannot be opened or read, since the IOException is only
        // printed; callers get "" with no error to check.
        String string = "";
        AssetManager manager = activity.getResources().getAssets();
        try {
            InputStream istream = manager.open(filename);
            // Decodes explicitly as UTF-8, the same charset the headers declare in their meta tag.
            InputStreamReader ireader = new InputStreamReader(istream, "UTF-8");
            BufferedReader ibuffer = new BufferedReader(ireader);
            string = readAll(ibuffer);
            ibuffer.close();
            ireader.close();
            istream.close();
            string = string.replaceAll("img/", "file:///android_asset/img/");
        }
        catch(IOException x) {
            x.printStackTrace();
        }
        return string;
    }

    /**
     * Reads the reader to its end.
     */
    private static String readAll(BufferedReader reader) throws IOException {
        // Reads in chunks of up to 20480 chars; appending only the n chars from each read keeps
        // leftover data from an earlier, longer chunk out of the result. An empty reader returns
        // -1 at once and yields "".
        char[] buffer = new char[20480];
        StringBuilder sb = new StringBuilder();
        int n;
        while((n = reader.read(buffer, 0, buffer.length)) != -1) {
            sb.append(buffer, 0, n);
        }
        return sb.toString();
    }

    /**
     * Closes the body and html tags that every header leaves open; it is meant to be appended
     * after the page content.
     */
    public static String getHtmlFooter() {
        String sHtml = "";
        sHtml += "</body>";
        sHtml += "</html>";

        return sHtml;
    }

    /**
     * Like loadAssetHtml, but the source and the prefix for image paths depend on
     * AppConfig.useObbFiles, and any src attribute is rewritten instead of only "img/" paths. Read
     * errors are printed and leave the result as "".
     */
    public static String loadAssetPage(Context activity, String filename, String md5File) {
        String string = "";
        AssetManager manager = activity.getResources().getAssets();
        try {
            InputStream istream;
            // With the flag set, the page is read from an ordinary file under
            // LogUtils.getFilesDir() instead of the app's packaged assets, so the same filename
            // resolves against the extracted folder.
            if(AppConfig.useObbFiles) {
                istream = new FileInputStream(
                        LogUtils.getFilesDir()
                                + "/OBDCheck/obbFile/assets/" + filename
                );
            }
            else {
                istream = manager.open(filename);
            }
            InputStreamReader ireader = new InputStreamReader(istream, "UTF-8");
            BufferedReader ibuffer = new BufferedReader(ireader);
            string = readAll(ibuffer);
            ibuffer.close();
            ireader.close();
            istream.close();
            if(AppConfig.useObbFiles) {
                string = string.replaceAll("src=\"",
                        "src=\"" + "file://"
                                + LogUtils.getFilesDir()
                                + "/OBDCheck/obbFile/assets/");
                // Single-quoted attributes need their own pass because the pattern above includes
                // the double quote.
                string = string.replaceAll("src='",
                        "src='" + "file://"
                                + LogUtils.getFilesDir()
                                + "/OBDCheck/obbFile/assets/");
            }
            else {
                string = string.replaceAll("src=\"", "src=\"" + "file:///android_asset/");
                string = string.replaceAll("src='", "src='" + "file:///android_asset/");
            }
        }
        catch(IOException x) {
            x.printStackTrace();
        }
        return string;
    }
}
