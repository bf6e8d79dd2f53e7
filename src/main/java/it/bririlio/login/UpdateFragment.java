package it.bririlio.login;

import androidx.fragment.app.Fragment;

public class UpdateFragment extends Fragment
{
    /**
     * Currently does nothing with the link it receives.
     */
    public void setUpdateLink(String updateLink)
    {
        //TODO almost everything!
    }
}
