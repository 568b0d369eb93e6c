/*
 * Supplies a fixed list of remote photo URLs used as sample images. The example dialog shows them
 * in a three-column grid and passes the tapped URL to its listener. Each call builds and returns a
 * new list, so a caller that edits the result does not change what later calls return.
 */
package app.editor;

import java.util.ArrayList;

public class SampleImages {

    public static ArrayList<String> getSampleImageUrls(){
        // The list holds 21 entries in a fixed order, and grid cell n shows the nth URL added
        // here.
        ArrayList<String> urls = new ArrayList<>();

        // The query parameters ask the host for a compressed, resized copy instead of the full
        // original, and most entries request the same height and width.
        urls.add("https://images.pexels.com/photos/2970088/pexels-photo-2970088.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940");
        urls.add("https://images.pexels.com/photos/2537739/pexels-photo-2537739.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940");
        // This entry asks for a larger size than the entries around it.
        urls.add("https://images.pexels.com/photos/2852300/pexels-photo-2852300.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=750&w=1260");
        urls.add("https://images.pexels.com/photos/3450097/pexels-photo-3450097.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940");
        urls.add("https://images.pexels.com/photos/1831236/pexels-photo-1831236.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940");
        urls.add("https://images.pexels.com/photos/2501968/pexels-photo-2501968.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940");
        urls.add("https://images.pexels.com/photos/2274729/pexels-photo-2274729.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940");

        urls.add("https://images.pexels.com/photos/2877133/pexels-photo-2877133.jpeg?auto=compress&cs=tinysrgb&dpr=2&w=500");

        urls.add("https://images.pexels.com/photos/2097628/pexels-photo-2097628.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940");
        urls.add("https://images.pexels.com/photos/139198/pexels-photo-139198.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940");
        urls.add("https://images.pexels.com/photos/2079666/pexels-photo-2079666.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940");
        urls.add("https://images.pexels.com/photos/2972114/pexels-photo-2972114.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940");
        urls.add("https://images.pexels.com/photos/192736/pexels-photo-192736.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940");
        urls.add("https://images.pexels.com/photos/2961944/pexels-photo-2961944.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940");
        urls.add("https://images.pexels.com/photos/2193233/pexels-photo-2193233.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940");
        urls.add("https://images.pexels.com/photos/2569471/pexels-photo-2569471.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940");
        urls.add("https://images.pexels.com/photos/1838640/pexels-photo-1838640.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940");
        urls.add("https://images.pexels.com/photos/698587/pexels-photo-698587.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940");
        urls.add("https://images.pexels.com/photos/3276905/pexels-photo-3276905.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940");
        urls.add("https://images.pexels.com/photos/916017/pexels-photo-916017.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940");
        urls.add("https://images.pexels.com/photos/4068989/pexels-photo-4068989.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940");

        // Nothing keeps a reference to this list after it is returned.
        return urls;
    }
}
