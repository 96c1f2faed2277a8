package unnamed

class SettingBean {
    /** A row of the mine page or of its sub-pages; MineBean.ToolItem is the same row. */
    open class Item(val title: String, val icon: String, val redDotText: String?, val url: String)
}
