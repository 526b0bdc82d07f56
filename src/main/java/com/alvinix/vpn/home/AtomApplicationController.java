/*
 * Keeps one static AtomManager for the whole process and builds it lazily. onCreate reads a secret
 * key from string resources, builds an AtomConfiguration and starts SDK initialization, and it
 * stores the manager only when the SDK's callback delivers it. The optional ProcessListener gets
 * onComplete when the manager already exists or initialization calls back. It gets onFailure when
 * the key is empty, validation fails or any other exception escapes. Callers must treat a null
 * getAtomManager as not ready yet.
 */
package com.alvinix.vpn.home;

import android.app.Application;
import android.text.TextUtils;

import com.lorrovia.core.exceptions.AtomValidationException;
import com.lorrovia.core.models.AtomConfiguration;
import com.lorrovia.sdk.android.AtomManager;
import com.alvinix.vpn.R;
import com.caldador.utils.ProcessListener;

/**
 * Holds the process-wide AtomManager. getAtomManager returns null until onCreate has set it up.
 */
public class AtomApplicationController
{

    private static AtomApplicationController mInstance = new AtomApplicationController();
    /**
     * Static, so every controller instance sees the same manager; it is assigned only inside the
     * initialize callback.
     */
    private static AtomManager atomManager;

    public static synchronized AtomApplicationController getInstance()
    {

        return mInstance;
    }

    public AtomManager getAtomManager()
    {
        return atomManager;
    }

    public static void onCreate(Application application, com.caldador.utils.ProcessListener listener)
    {
        try
        {
            if (mInstance == null)
            {
                mInstance = new AtomApplicationController();
            }

            if (atomManager == null)
            {
                String secretKey = application.getString(R.string.atom_secret_key);
                // An empty key ends setup with onFailure and leaves atomManager null, so a later
                // onCreate call tries again.
                if (!TextUtils.isEmpty(secretKey))
                {
                    AtomConfiguration configuration = new AtomConfiguration.Builder(secretKey).build();
                    try
                    {
                        AtomManager.initialize(application, configuration, atomManager -> {
                            // The lambda parameter shadows the static field, so the
                            // class-qualified name is needed to store it.
                            AtomApplicationController.atomManager = atomManager;
                            if (listener != null)
                                listener.onComplete();
                        });
                    }
                    catch (AtomValidationException atomValidationException)
                    {
                        atomValidationException.printStackTrace();
                        if (listener != null)
                            listener.onFailure();
                    }
                }
                else
                {
                    if (listener != null)
                        listener.onFailure();
                }
            }
            else
            {
                // The manager is already initialized, so success is reported at once without
                // calling the SDK again.
                if (listener != null)
                    listener.onComplete();
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
            if (listener != null)
                listener.onFailure();
        }
    }
}
