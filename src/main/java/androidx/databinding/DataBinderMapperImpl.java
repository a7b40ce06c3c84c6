package androidx.databinding;

/**
 * The mapper the data-binding runtime loads by this name: it hands every layout on to the app's own
 * com.jalvito.sprt.DataBinderMapperImpl and the mappers that one depends on.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.jalvito.sprt.DataBinderMapperImpl());
  }
}
