package androidx.databinding;

/**
 * Entry mapper that DataBindingUtil instantiates; it delegates to the app mapper, which in turn
 * names the library mappers it depends on.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    /**
     * The package-private constructor works because DataBindingUtil, which creates this mapper, is
     * in this same package.
     */
    DataBinderMapperImpl() {
        // Only the app mapper is registered here; the library mappers are reached through it.
        addMapper(new com.dorrara.fusionviewservice.DataBinderMapperImpl());
    }
}
