package di;

import onboarding.q_2;
import onboarding.s;
import onboarding.u_2;

public abstract class FragmentComponentBase implements
    wc.a_2.b_2, zc.a_2, ue.c_2, ve.c_2, we.b_2,
    xe.n_2, ye.b_2, ze.i_2,
    ze.k_2, ze.o_2, q_2,
    s, u_2, af.c_2,
    bf.c_2, cf.b_2
{
}
