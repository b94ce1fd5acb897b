/*
 * Holds the application's resource paths as one public constant array.
 */
package unnamed;

public final class ResourcePaths {
    /**
     * Entries are in case-insensitive alphabetical order of path. Each begins with a slash from
     * the resource root, and one lies in a subdirectory, so code that looks a path up by its
     * position depends on this order.
     */
    public static final String[] resourcePaths = {
        "/air.png",
        "/animExporter.ini",
        "/cai_dan.png",
        "/cai_dan_wen_zi.png",
        "/com/hyjy/lib/bg.png",
        "/di_lei.png",
        "/fei_ji_ui.png",
        "/guo_chang_tu.png",
        "/icon.png",
        "/ji_guang_ui.png",
        "/laser.png",
        "/loading.png",
        "/logo.png",
        "/ren.png",
        "/sign.png",
        "/sms1.png",
        "/softkey.png",
        "/Sound_0.mid",
        "/title0.png",
        "/title1.png",
        "/title2.png",
        "/title3.png",
        "/tou_xiang.png",
        "/tou_xiang_kuang.png",
        "/UI1.png",
        "/UI2.png",
        "/UI3.png",
        "/UI4.png",
        "/UI5.png",
        "/UI6.png",
        "/UI_shuzi.png",
        "/vssver2.scc",
        "/wen_zi.png",
        "/x.png",
        "/xuan_ze_kuang.png",
        "/zhan_dou_ping_jia.png",
        "/zhan_dou_ping_jia_wenzi.png"
    };
}
