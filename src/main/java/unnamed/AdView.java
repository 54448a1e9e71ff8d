package unnamed;

/**
 * 自渲染广告的样式视图（原生广告数据交给它展示）。
 */
public interface AdView {
}
