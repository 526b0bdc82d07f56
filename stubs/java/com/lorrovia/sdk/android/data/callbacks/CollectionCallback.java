// Stands in for the VPN SDK's CollectionCallback: the answer to a list request (countries,
// protocols), delivered on the main thread.
package com.lorrovia.sdk.android.data.callbacks;

import com.lorrovia.core.exceptions.AtomException;

import java.util.List;

public interface CollectionCallback<T>
{
    void onSuccess(List<T> list);

    void onError(AtomException e);

    void onNetworkError(AtomException e);
}
