package com.pribemex.rani;

// matn_recent only declares a field of this module and calls nothing of it.
public class about {
}
