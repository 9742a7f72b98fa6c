package androidx.databinding;

/**
 * The app's data-binding mapper that DataBindingUtil looks up by name (the one the build tools
 * generate for an app with bound layouts): it chains the app's own mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    public DataBinderMapperImpl() {
        addMapper(new com.jalreza.trdog.DataBinderMapperImpl());
    }
}
