package androidx.databinding;

import com.garvetix.pianomagictiles3.AppDataBinderMapper;

/**
 * The app's entry to data binding: DataBindingUtil binds every layout through it.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new AppDataBinderMapper());
    }
}
