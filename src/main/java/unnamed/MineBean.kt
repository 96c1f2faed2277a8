package unnamed

/** The mine page's rows, those of its about and settings pages, and how the rows look ("square" or a list). */
class MineBean(
    val style: String,
    val toolList: List<ToolItem>,
    val aboutUsList: List<ToolItem>,
    val settingList: List<ToolItem>,
) {
    /**
     * Adds nothing to SettingBean.Item; the rows keep its fields as they are.
     */
    class ToolItem(title: String, icon: String, redDotText: String?, url: String) : SettingBean.Item(title, icon, redDotText, url)
}
