package androidx.databinding;

/** What the data binding build generates into the app: the runtime's way to this app's mapper. */
public class DataBinderMapperImpl extends com.android.gamepiano.DataBinderMapper {
}
