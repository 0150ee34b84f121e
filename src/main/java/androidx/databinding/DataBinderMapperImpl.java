package androidx.databinding;

/**
 * The merged mapper the data binding build step normally generates for the app. DataBindingUtil
 * loads it by this name; it adds the app's own mapper, whose collectDependencies brings in the
 * library's baseAdapters mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.galvefen.DataBinderMapperImpl());
  }
}
