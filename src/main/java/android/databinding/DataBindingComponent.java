package android.databinding;

/**
 * 数据绑定编译器生成的组件接口；本应用没有自定义的 BindingAdapter，故为空。
 */
public interface DataBindingComponent {
}
