package androidx.databinding;

/**
 * The mapper DataBindingUtil loads (the one the data binding compiler makes for an app): it hands
 * each layout to the app's own mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        // Every layout lookup is handed to this one added mapper.
        addMapper(new com.video.downloader.DataBinderMapperImpl());
    }
}
